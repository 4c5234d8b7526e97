/*
 * Declares the Room database at schema version 20 over four entity tables. Each table has an
 * abstract DAO getter that Room's generated subclass implements, and the class also holds
 * migration constants for older schema versions. Both activities get the instance through
 * VpnDatabaseClient rather than building it themselves.
 */
package com.galvilix.player.vpnFiles;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.SchemaMigration;

/**
 * Room database holding all VPN profile tables; each migration constant covers the jump from the
 * first version to the second, so older installs can reach version 20 (7 to 20 kept the same
 * tables).
 */
@Database(entities = {ServerFile.class, WgProfile.class, ProxyProfile.class, Ikev2Profile.class}, version = 20)
public abstract class VpnDatabase extends RoomDatabase {
    public abstract VpnDao getVpnDao();

    public abstract ProxyProfileDao getProxyProfileDao();

    public abstract Ikev2ProfileDao getIkev2ProfileDao();

    public abstract WgProfileDao getWgProfileDao();

    // Each constant passes its start and end versions first, followed by a third integer that
    // SchemaMigration interprets.
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 3);

    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 4);

    public static final SchemaMigration MIGRATION_1_3 = new SchemaMigration(1, 3, 5);

    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 6);

    public static final SchemaMigration MIGRATION_2_4 = new SchemaMigration(2, 4, 7);

    public static final SchemaMigration MIGRATION_1_4 = new SchemaMigration(1, 4, 8);

    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6, 9);

    public static final SchemaMigration MIGRATION_4_6 = new SchemaMigration(4, 6, 10);

    public static final SchemaMigration MIGRATION_3_6 = new SchemaMigration(3, 6, 11);

    public static final SchemaMigration MIGRATION_2_6 = new SchemaMigration(2, 6, 0);

    public static final SchemaMigration MIGRATION_1_6 = new SchemaMigration(1, 6, 1);

    public static final SchemaMigration MIGRATION_6_7 = new SchemaMigration(6, 7, 2);

    // A single step from version 7 straight to 20.
    public static final SchemaMigration MIGRATION_7_20 = new SchemaMigration(7, 20, 11);
}
