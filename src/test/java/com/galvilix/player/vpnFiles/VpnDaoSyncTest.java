/*
 * Checks the VPN server database through its DAO under Robolectric. One test runs insertAll twice
 * on the app's database and checks which remote servers stay, change or go, while a local import
 * and credentials entered on a remote row are kept. The other builds a version 7 lptv_db file by
 * hand, resets the singleton client by reflection so it opens that file afresh, and checks that
 * the stored server row survives.
 */
package com.galvilix.player.vpnFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The remote server sync that the splash screen runs through insertAll: the stored remote servers
 * follow the catalogue, while the user's own imports and saved credentials stay; and an install
 * whose database is still at version 7 keeps its profiles when the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnDaoSyncTest {

    @Test
    public void insertAllMakesRemoteServersFollowTheCatalogue() {
        // Existing servers are deleted first so the counts below see only this test's rows.
        VpnDao dao = VpnDatabaseClient.Companion.getInstance(RuntimeEnvironment.getApplication())
                .getVpnDatabase().getVpnDao();
        for (ServerFile server : dao.getServerFiles()) {
            dao.delete(server);
        }
        // Home is a local server, with false as its remote flag, the kind that insertAll must
        // leave alone.
        dao.insertServerFile(new ServerFile(0, "Home", "", "", "content://home.ovpn", false, "", ""));
        dao.insertAll(new ArrayList<>(Arrays.asList(
                new ServerFile(0, "Germany", "", "", "remote de v1", true, "DE", "de.png"),
                new ServerFile(0, "France", "", "", "remote fr", true, "FR", "fr.png"))));
        ServerFile germany = dao.getRemoteVpnByCountry("Germany");
        // Credentials alice and secret go onto the stored Germany row, so the second sync must
        // update that row rather than replace it.
        dao.updateServerFileData(germany.getId(), "Germany", "alice", "secret", germany.getFilePath(), "DE", "de.png");

        // The second catalogue changes Germany's file and logo, drops France and adds Spain.
        dao.insertAll(new ArrayList<>(Arrays.asList(
                new ServerFile(0, "Germany", "", "", "remote de v2", true, "DE", "de2.png"),
                new ServerFile(0, "Spain", "", "", "remote es", true, "ES", "es.png"))));

        assertNull("France left the catalogue", dao.getRemoteVpnByCountry("France"));
        // Looking Germany up by its first id proves the row was updated in place and kept its id.
        ServerFile updated = dao.getServerFileData(germany.getId());
        assertEquals("remote de v2", updated.getFilePath());
        assertEquals("de2.png", updated.getLogo());
        assertEquals("alice", updated.getOvpnUserName());
        assertTrue(dao.getRemoteVpnByCountry("Spain").isRemoteVpn());
        ArrayList<String> names = new ArrayList<>();
        for (ServerFile server : dao.getAllServers()) {
            names.add(server.getCountryName() + (server.isRemoteVpn() ? "" : " (local)"));
        }
        // Three rows, Home, Germany and Spain: France is gone and Germany was not duplicated.
        assertEquals(3, names.size());
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Home (local)", "Germany", "Spain")));
    }

    @Test
    public void profilesStoredAtVersion7OutliveTheUpdate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The old file is deleted so the version 7 database below is built from scratch.
        File file = app.getDatabasePath("lptv_db");
        file.getParentFile().mkdirs();
        file.delete();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The tables are created by hand in their version 7 layout, so the app's own opening path
        // must bring them up to its current version.
        old.execSQL("CREATE TABLE ServerFile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, countryName TEXT, ovpnUserName TEXT, ovpnUserPassword TEXT, filePath TEXT, "
                + "is_remote_vpn INTEGER NOT NULL DEFAULT 0, country TEXT NOT NULL DEFAULT '', logo TEXT NOT NULL DEFAULT '')");
        old.execSQL("CREATE TABLE WgProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT, configData TEXT, source TEXT NOT NULL DEFAULT 'local', "
                + "country TEXT NOT NULL DEFAULT '', logo TEXT NOT NULL DEFAULT '', endpoint TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
        old.execSQL("CREATE TABLE ProxyProfile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT, proxyType TEXT, host TEXT, port INTEGER NOT NULL DEFAULT 0, "
                + "username TEXT NOT NULL DEFAULT '', password TEXT NOT NULL DEFAULT '', source TEXT NOT NULL DEFAULT 'local', country TEXT NOT NULL DEFAULT '', "
                + "logo TEXT NOT NULL DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
        old.execSQL("CREATE TABLE Ikev2Profile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileName TEXT DEFAULT NULL, serverAddress TEXT DEFAULT NULL, "
                + "remote_id TEXT DEFAULT '', username TEXT DEFAULT '', password TEXT DEFAULT '', source TEXT DEFAULT 'local', country TEXT DEFAULT '', "
                + "logo TEXT DEFAULT '', is_active INTEGER NOT NULL DEFAULT 0, date_added INTEGER NOT NULL DEFAULT 0)");
        old.execSQL("INSERT INTO ServerFile (countryName, filePath) VALUES ('Home', 'content://home.ovpn')");
        // setVersion writes SQLite's user_version, the number Android's open helper compares with
        // its own version to decide whether to upgrade.
        old.setVersion(7);
        old.close();
        // The app opens its database once per process; this test stands for a fresh start after
        // the update.
        Field instance = VpnDatabaseClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        ArrayList<String> names = new ArrayList<>();
        for (ServerFile server : VpnDatabaseClient.Companion.getInstance(app).getVpnDatabase().getVpnDao().getServerFiles()) {
            names.add(server.getCountryName());
        }
        // Exactly one server, Home, shows that the row survived the upgrade and that no rows were
        // added by it.
        assertEquals(Arrays.asList("Home"), names);
    }
}
