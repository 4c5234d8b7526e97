package com.galvilix.player.vpnFiles;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ChooserConfigBuilder;
import unnamed.DatabaseConfiguration;
import unnamed.InvalidationTracker;
import unnamed.MigrationBase;
import unnamed.MigrationDelegate;
import unnamed.OpenHelperCallback;
import unnamed.ProxyDao;
import unnamed.ServerDao;
import unnamed.SqliteOpenHelper;

/**
 * Database implementation holding one lazily created DAO per table; each DAO field is volatile so
 * the unlocked fast path in its getter sees a fully published instance.
 */
public final class VpnDatabase_Impl extends VpnDatabase {
    public volatile ServerDao vpnDao;
    public volatile ServerDao wgProfileDao;
    public volatile ProxyDao proxyProfileDao;
    public volatile ProxyDao ikev2ProfileDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The four names must match the tables this database tracks; a table left out here would
        // not notify observers when its rows change.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ServerFile", "WgProfile", "ProxyProfile", "Ikev2Profile");
    }

    @Override
    public final SqliteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two hash strings identify the schema; if the entity definitions change without
        // updating them, opening an existing database fails the identity check.
        OpenHelperCallback roomOpenHelper = new OpenHelperCallback(databaseConfiguration, new MigrationDelegate(this, 1), "12d86199031be1d969a0966350ccbf50", "ee660e6b25a1a95d9924dbbc8d7532f5");
        Context context = databaseConfiguration.context;
        // Fails early rather than passing a null context to the open helper factory.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The version passed here is 20; a schema change needs this raised together with a
        // matching migration, because getMigrations returns none.
        ChooserConfigBuilder configuration = new ChooserConfigBuilder(context, databaseConfiguration.name, 20, roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getMigrations() {
        // No migrations are registered, so any version change has no upgrade path from older
        // database files.
        return Arrays.asList(new MigrationBase[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getDaoDependencies() {
        // Every DAO is listed with an empty dependency list; a DAO added later must also be added
        // here.
        HashMap hashMap = new HashMap();
        hashMap.put(VpnDao.class, Collections.emptyList());
        hashMap.put(WgProfileDao.class, Collections.emptyList());
        hashMap.put(ProxyProfileDao.class, Collections.emptyList());
        hashMap.put(Ikev2ProfileDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final VpnDao getVpnDao() {
        ServerDao serverDao;
        // Double-checked locking: the first read skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (this.vpnDao != null) {
            return this.vpnDao;
        }
        synchronized (this) {
            if (this.vpnDao == null) {
                // The number chosen here selects which queries this DAO instance serves, so the
                // four getters must keep their distinct values.
                this.vpnDao = new ServerDao(this, 5);
            }
            serverDao = this.vpnDao;
        }
        return serverDao;
    }

    @Override
    public final Ikev2ProfileDao getIkev2ProfileDao() {
        ProxyDao proxyDao;
        if (this.ikev2ProfileDao != null) {
            return this.ikev2ProfileDao;
        }
        synchronized (this) {
            if (this.ikev2ProfileDao == null) {
                // Same double-checked pattern as getVpnDao, returning the IKEv2 profile DAO.
                this.ikev2ProfileDao = new ProxyDao(this, 3);
            }
            proxyDao = this.ikev2ProfileDao;
        }
        return proxyDao;
    }

    @Override
    public final ProxyProfileDao getProxyProfileDao() {
        ProxyDao proxyDao;
        if (this.proxyProfileDao != null) {
            return this.proxyProfileDao;
        }
        synchronized (this) {
            if (this.proxyProfileDao == null) {
                // Same double-checked pattern, returning the proxy profile DAO.
                this.proxyProfileDao = new ProxyDao(this, 4);
            }
            proxyDao = this.proxyProfileDao;
        }
        return proxyDao;
    }

    @Override
    public final WgProfileDao getWgProfileDao() {
        ServerDao serverDao;
        if (this.wgProfileDao != null) {
            return this.wgProfileDao;
        }
        synchronized (this) {
            if (this.wgProfileDao == null) {
                // Same double-checked pattern, returning the WireGuard profile DAO.
                this.wgProfileDao = new ServerDao(this, 6);
            }
            serverDao = this.wgProfileDao;
        }
        return serverDao;
    }
}
