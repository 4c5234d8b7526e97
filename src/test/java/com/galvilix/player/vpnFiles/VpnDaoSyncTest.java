package com.galvilix.player.vpnFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The remote server sync that the splash screen runs through insertAll: the stored remote servers
 * follow the catalogue, while the user's own imports and saved credentials stay.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnDaoSyncTest {

    @Test
    public void insertAllMakesRemoteServersFollowTheCatalogue() {
        VpnDao dao = VpnDatabaseClient.Companion.getInstance(RuntimeEnvironment.getApplication())
                .getVpnDatabase().getVpnDao();
        // The database comes from getInstance, so rows from other tests may already be there, and
        // the count of 3 below needs an empty table.
        for (ServerFile server : dao.getServerFiles()) {
            dao.delete(server);
        }
        // A local import, not remote and with a content path, which the sync must leave in place.
        dao.insertServerFile(new ServerFile(0, "Home", "", "", "content://home.ovpn", false, "", ""));
        dao.insertAll(new ArrayList<>(Arrays.asList(
                new ServerFile(0, "Germany", "", "", "remote de v1", true, "DE", "de.png"),
                new ServerFile(0, "France", "", "", "remote fr", true, "FR", "fr.png"))));
        ServerFile germany = dao.getRemoteVpnByCountry("Germany");
        // Credentials saved on the remote row, which the next sync must keep.
        dao.updateServerFileData(germany.getId(), "Germany", "alice", "secret", germany.getFilePath(), "DE", "de.png");

        // The second catalogue changes Germany, drops France and adds Spain.
        dao.insertAll(new ArrayList<>(Arrays.asList(
                new ServerFile(0, "Germany", "", "", "remote de v2", true, "DE", "de2.png"),
                new ServerFile(0, "Spain", "", "", "remote es", true, "ES", "es.png"))));

        assertNull("France left the catalogue", dao.getRemoteVpnByCountry("France"));
        // Looked up by the old id, so Germany must have been updated in place, not deleted and
        // inserted again.
        ServerFile updated = dao.getServerFileData(germany.getId());
        assertEquals("remote de v2", updated.getFilePath());
        assertEquals("de2.png", updated.getLogo());
        assertEquals("alice", updated.getOvpnUserName());
        assertTrue(dao.getRemoteVpnByCountry("Spain").isRemoteVpn());
        ArrayList<String> names = new ArrayList<>();
        for (ServerFile server : dao.getAllServers()) {
            // The suffix tells a local row from a remote one, so "Home" passes only as a local
            // import.
            names.add(server.getCountryName() + (server.isRemoteVpn() ? "" : " (local)"));
        }
        // Home, Germany and Spain: France is gone and Germany is not duplicated.
        assertEquals(3, names.size());
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Home (local)", "Germany", "Spain")));
    }
}
