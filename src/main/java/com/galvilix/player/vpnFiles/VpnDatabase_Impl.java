/*
 * A Room database implementation over four tables (ServerFile, WgProfile, ProxyProfile and
 * Ikev2Profile) that builds the SQLite open helper and hands out one lazily created DAO per table.
 * RoomOpenHelper drives the inner OpenDelegate. For a new file it calls createAllTables and then
 * onCreate. For an upgrade it calls onPreMigrate, runs the migrations, calls onPostMigrate and
 * then onValidateSchema. On open, onOpen records the connection and starts invalidation tracking.
 * The DAO fields are shared between threads and are guarded by this instance's monitor.
 * clearAllTables empties the same four tables that the invalidation tracker watches.
 */
package com.galvilix.player.vpnFiles;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only the class itself builds the DAOs; each getter creates its DAO once, passing this database,
 * and returns that object on every later call.
 */
public final class VpnDatabase_Impl extends VpnDatabase {
    /**
     * Each DAO field starts null and is set at most once, inside synchronized(this). Because the
     * fields are volatile, the unlocked fast-path read in a getter sees a fully constructed object
     * that another thread has published.
     */
    public volatile VpnDao vpnDao;
    public volatile WgProfileDao wgProfileDao;
    public volatile ProxyProfileDao proxyProfileDao;
    public volatile Ikev2ProfileDao ikev2ProfileDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean that no shadow tables and no views are tracked. The four names
        // are the tables whose writes notify observers, so a new entity table has to be added here
        // and also in createAllTables, dropAllTables, onValidateSchema and clearAllTables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ServerFile", "WgProfile", "ProxyProfile", "Ikev2Profile");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper receives two identity hashes. The first must be the same string that
        // createAllTables writes into room_master_table, because the helper compares the stored
        // hash against these when it opens an existing file.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenDelegate(20), "12d86199031be1d969a0966350ccbf50", "ee660e6b25a1a95d9924dbbc8d7532f5");
        Context context = databaseConfiguration.context;
        // A null context is rejected before any helper is built, because
        // SupportSQLiteOpenHelper.Configuration.builder needs a context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The version given to OpenDelegate is 20; a schema change needs this raised together
        // with a matching migration, because getAutoMigrations returns none.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        // The factory from the configuration creates the real helper. roomOpenHelper is set as its
        // callback, so the create, upgrade and open events reach OpenDelegate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are generated; the hand-written ones come from the builder
        // (VpnDatabase.MIGRATION_*).
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set because no AutoMigrationSpec classes are required, which matches
        // the empty auto-migration list.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes that its generated implementation
        // declares. Room uses this map to check that every required converter was supplied to the
        // builder.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        hashMap.put(VpnDao.class, VpnDao_Impl.getRequiredConverters());
        hashMap.put(WgProfileDao.class, WgProfileDao_Impl.getRequiredConverters());
        hashMap.put(ProxyProfileDao.class, ProxyProfileDao_Impl.getRequiredConverters());
        hashMap.put(Ikev2ProfileDao.class, Ikev2ProfileDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public final VpnDao getVpnDao() {
        VpnDao serverDao;
        // Double-checked locking. The unlocked read returns quickly once the DAO exists. The
        // second null check inside the lock stops two racing threads from each creating a
        // VpnDao_Impl and overwriting each other's.
        if (this.vpnDao != null) {
            return this.vpnDao;
        }
        synchronized (this) {
            if (this.vpnDao == null) {
                this.vpnDao = new VpnDao_Impl(this);
            }
            // Copies the field into a local while still inside the lock, so the method returns
            // exactly the instance that this block saw or created.
            serverDao = this.vpnDao;
        }
        return serverDao;
    }

    @Override
    public final Ikev2ProfileDao getIkev2ProfileDao() {
        Ikev2ProfileDao proxyDao;
        // This is the same double-checked pattern as getVpnDao, applied to the IKEv2 DAO field.
        if (this.ikev2ProfileDao != null) {
            return this.ikev2ProfileDao;
        }
        synchronized (this) {
            if (this.ikev2ProfileDao == null) {
                this.ikev2ProfileDao = new Ikev2ProfileDao_Impl(this);
            }
            proxyDao = this.ikev2ProfileDao;
        }
        return proxyDao;
    }

    @Override
    public final ProxyProfileDao getProxyProfileDao() {
        ProxyProfileDao proxyDao;
        // This is the same double-checked pattern, applied to the proxy DAO field.
        if (this.proxyProfileDao != null) {
            return this.proxyProfileDao;
        }
        synchronized (this) {
            if (this.proxyProfileDao == null) {
                this.proxyProfileDao = new ProxyProfileDao_Impl(this);
            }
            proxyDao = this.proxyProfileDao;
        }
        return proxyDao;
    }

    @Override
    public final WgProfileDao getWgProfileDao() {
        WgProfileDao serverDao;
        // This is the same double-checked pattern, applied to the WireGuard DAO field.
        if (this.wgProfileDao != null) {
            return this.wgProfileDao;
        }
        synchronized (this) {
            if (this.wgProfileDao == null) {
                this.wgProfileDao = new WgProfileDao_Impl(this);
            }
            serverDao = this.wgProfileDao;
        }
        return serverDao;
    }
    @Override
    public final void clearAllTables() {
        // Fails straight away when called on the main thread, because the deletes, the checkpoint
        // and the VACUUM below all block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction. If any statement throws,
            // setTransactionSuccessful is never reached, so endTransaction rolls every delete back
            // and the exception propagates after the finally block.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ServerFile`");
            _db.execSQL("DELETE FROM `WgProfile`");
            _db.execSQL("DELETE FROM `ProxyProfile`");
            _db.execSQL("DELETE FROM `Ikev2Profile`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits or rolls back. The full WAL checkpoint that follows writes
            // the log back into the main database file, and its cursor is closed at once because
            // only the side effect is wanted.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing
            // transaction is still open, for example when clearAllTables is itself called within
            // one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Creates, drops and checks the four tables at the schema of version 20. The columns are those
     * that SchemaMigration's last steps leave, so a migrated file and a new one validate alike.
     */
    private final class OpenDelegate extends RoomOpenHelper.Delegate {
        /**
         * RoomOpenHelper compares this version with the version stored in the file to choose
         * between create, upgrade and a plain open.
         */
        OpenDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
            // Column types, NOT NULL flags and DEFAULT values must match onValidateSchema exactly.
            // For example, is_remote_vpn is INTEGER NOT NULL DEFAULT 0, and the validator checks
            // it with notNull true and the default "0".
            db.execSQL("CREATE TABLE IF NOT EXISTS `ServerFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryName` TEXT, `ovpnUserName` TEXT, `ovpnUserPassword` TEXT, `filePath` TEXT, `is_remote_vpn` INTEGER NOT NULL DEFAULT 0, `country` TEXT NOT NULL DEFAULT '', `logo` TEXT NOT NULL DEFAULT '')");
            db.execSQL("CREATE TABLE IF NOT EXISTS `WgProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileName` TEXT, `configData` TEXT, `source` TEXT NOT NULL DEFAULT 'local', `country` TEXT NOT NULL DEFAULT '', `logo` TEXT NOT NULL DEFAULT '', `endpoint` TEXT NOT NULL DEFAULT '', `is_active` INTEGER NOT NULL DEFAULT 0, `date_added` INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `ProxyProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileName` TEXT, `proxyType` TEXT, `host` TEXT, `port` INTEGER NOT NULL DEFAULT 0, `username` TEXT NOT NULL DEFAULT '', `password` TEXT NOT NULL DEFAULT '', `source` TEXT NOT NULL DEFAULT 'local', `country` TEXT NOT NULL DEFAULT '', `logo` TEXT NOT NULL DEFAULT '', `is_active` INTEGER NOT NULL DEFAULT 0, `date_added` INTEGER NOT NULL DEFAULT 0)");
            // Unlike the WireGuard and proxy tables, Ikev2Profile leaves its defaulted text
            // columns nullable, with no NOT NULL. onValidateSchema mirrors this with notNull
            // false.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Ikev2Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileName` TEXT DEFAULT NULL, `serverAddress` TEXT DEFAULT NULL, `remote_id` TEXT DEFAULT '', `username` TEXT DEFAULT '', `password` TEXT DEFAULT '', `source` TEXT DEFAULT 'local', `country` TEXT DEFAULT '', `logo` TEXT DEFAULT '', `is_active` INTEGER NOT NULL DEFAULT 0, `date_added` INTEGER NOT NULL DEFAULT 0)");
            // room_master_table holds a single row with id 42 whose identity_hash the open helper
            // reads when it opens the file. INSERT OR REPLACE keeps it a single row if this code
            // runs again.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12d86199031be1d969a0966350ccbf50')");
        }

        @Override
        public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
            // Used for destructive migration. The four entity tables are dropped while
            // room_master_table is left alone. Each registered callback then gets
            // onDestructiveMigration, and the helper follows this with createAllTables.
            db.execSQL("DROP TABLE IF EXISTS `ServerFile`");
            db.execSQL("DROP TABLE IF EXISTS `WgProfile`");
            db.execSQL("DROP TABLE IF EXISTS `ProxyProfile`");
            db.execSQL("DROP TABLE IF EXISTS `Ikev2Profile`");
            // mCallbacks holds the callbacks registered on the builder. It can be null when none
            // were added, which is why every loop here checks for null first.
            final List<? extends Callback> _callbacks = mCallbacks;
            if (_callbacks != null) {
                for (Callback _callback : _callbacks) {
                    _callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            // Runs only after createAllTables on a new file and forwards the creation event to
            // each registered callback.
            final List<? extends Callback> _callbacks = mCallbacks;
            if (_callbacks != null) {
                for (Callback _callback : _callbacks) {
                    _callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(@NonNull final SupportSQLiteDatabase db) {
            // Stores the open connection for the database before starting invalidation tracking on
            // it. Callbacks are notified last, once both of those are in place.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            final List<? extends Callback> _callbacks = mCallbacks;
            if (_callbacks != null) {
                for (Callback _callback : _callbacks) {
                    _callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            // Drops FTS sync triggers before migrations run. None of the tables created here is a
            // virtual FTS table.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        }

        @Override
        @NonNull
        public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
            // Builds the expected ServerFile layout. In each Column the boolean is notNull, the
            // int is the column's position in the primary key (1 for id, 0 for the rest) and the
            // string is the default value as SQL text, or null when there is none.
            final HashMap<String, TableInfo.Column> _columnsServerFile = new HashMap<String, TableInfo.Column>(8);
            _columnsServerFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServerFile.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServerFile.put("ovpnUserName", new TableInfo.Column("ovpnUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServerFile.put("ovpnUserPassword", new TableInfo.Column("ovpnUserPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServerFile.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServerFile.put("is_remote_vpn", new TableInfo.Column("is_remote_vpn", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsServerFile.put("country", new TableInfo.Column("country", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsServerFile.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            final TableInfo _infoServerFile = new TableInfo("ServerFile", _columnsServerFile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            // TableInfo.read inspects the live table, and equals compares its columns, foreign
            // keys and indices with the expected ones. The first table that differs ends
            // validation, and the later tables are not checked.
            final TableInfo _existingServerFile = TableInfo.read(db, "ServerFile");
            if (!_infoServerFile.equals(_existingServerFile)) {
                // The message names the table and its entity class and prints both layouts. The
                // open helper turns an invalid result into an exception, so a mismatched file
                // cannot be opened.
                return new RoomOpenHelper.ValidationResult(false, "ServerFile(com.galvilix.player.vpnFiles.ServerFile).\n"
                        + " Expected:\n" + _infoServerFile + "\n"
                        + " Found:\n" + _existingServerFile);
            }
            final HashMap<String, TableInfo.Column> _columnsWgProfile = new HashMap<String, TableInfo.Column>(9);
            _columnsWgProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsWgProfile.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsWgProfile.put("configData", new TableInfo.Column("configData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // The default is stored as 'local' including the quotes, because defaults are compared
            // as the SQL literal text used in createAllTables.
            _columnsWgProfile.put("source", new TableInfo.Column("source", "TEXT", true, 0, "'local'", TableInfo.CREATED_FROM_ENTITY));
            _columnsWgProfile.put("country", new TableInfo.Column("country", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsWgProfile.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsWgProfile.put("endpoint", new TableInfo.Column("endpoint", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsWgProfile.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsWgProfile.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            final TableInfo _infoWgProfile = new TableInfo("WgProfile", _columnsWgProfile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            final TableInfo _existingWgProfile = TableInfo.read(db, "WgProfile");
            if (!_infoWgProfile.equals(_existingWgProfile)) {
                return new RoomOpenHelper.ValidationResult(false, "WgProfile(com.galvilix.player.vpnFiles.WgProfile).\n"
                        + " Expected:\n" + _infoWgProfile + "\n"
                        + " Found:\n" + _existingWgProfile);
            }
            final HashMap<String, TableInfo.Column> _columnsProxyProfile = new HashMap<String, TableInfo.Column>(12);
            _columnsProxyProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("proxyType", new TableInfo.Column("proxyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("port", new TableInfo.Column("port", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("username", new TableInfo.Column("username", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("password", new TableInfo.Column("password", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("source", new TableInfo.Column("source", "TEXT", true, 0, "'local'", TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("country", new TableInfo.Column("country", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsProxyProfile.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            final TableInfo _infoProxyProfile = new TableInfo("ProxyProfile", _columnsProxyProfile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            final TableInfo _existingProxyProfile = TableInfo.read(db, "ProxyProfile");
            if (!_infoProxyProfile.equals(_existingProxyProfile)) {
                return new RoomOpenHelper.ValidationResult(false, "ProxyProfile(com.galvilix.player.vpnFiles.ProxyProfile).\n"
                        + " Expected:\n" + _infoProxyProfile + "\n"
                        + " Found:\n" + _existingProxyProfile);
            }
            // Ikev2Profile has eleven columns, and only id, is_active and date_added are expected
            // to be NOT NULL.
            final HashMap<String, TableInfo.Column> _columnsIkev2Profile = new HashMap<String, TableInfo.Column>(11);
            _columnsIkev2Profile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("serverAddress", new TableInfo.Column("serverAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("remote_id", new TableInfo.Column("remote_id", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("username", new TableInfo.Column("username", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("password", new TableInfo.Column("password", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("source", new TableInfo.Column("source", "TEXT", false, 0, "'local'", TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("country", new TableInfo.Column("country", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsIkev2Profile.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            final TableInfo _infoIkev2Profile = new TableInfo("Ikev2Profile", _columnsIkev2Profile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            final TableInfo _existingIkev2Profile = TableInfo.read(db, "Ikev2Profile");
            if (!_infoIkev2Profile.equals(_existingIkev2Profile)) {
                return new RoomOpenHelper.ValidationResult(false, "Ikev2Profile(com.galvilix.player.vpnFiles.Ikev2Profile).\n"
                        + " Expected:\n" + _infoIkev2Profile + "\n"
                        + " Found:\n" + _existingIkev2Profile);
            }
            // Reached only when all four tables match, so there is no message to report.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
