/*
 * Walks the OpenVPN flow from the dashboard's VPN tile. A .ovpn file is imported by URL from
 * PanelServer, whose request log proves the fetch happened. Credentials are then saved to the
 * profile through vpnDao, and the connection screen is driven through a refused and then an
 * allowed VPN consent before disconnecting. Each step checks both what the screen shows and the
 * state kept outside it (the DAO, OpenVPNService.getStatus).
 */
package com.galvilix.player.vpnFiles;

import static com.galvilix.player.vpnFiles.VpnSteps.answerConsent;
import static com.galvilix.player.vpnFiles.VpnSteps.dialog;
import static com.galvilix.player.vpnFiles.VpnSteps.row;
import static com.galvilix.player.vpnFiles.VpnSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * OpenVPN, from the dashboard's VPN tile: a profile imported by URL from the panel (an empty URL
 * is refused), its credentials (an empty user name is refused), then the connection screen, whose
 * connect waits for the VPN consent (refused, then allowed) and whose disconnect asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnActivityTest {

    @Test
    public void importByUrlThenCredentialsThenConnectAfterConsentAndDisconnect() throws Exception {
        ActivityFollower follower = new ActivityFollower(null);
        Activity list = VpnSteps.openFromDashboard(follower, R.id.cardOpenVpn, VpnActivity.class);

        list.findViewById(R.id.btnAddNew).performClick();
        // Selecting the URL option and importing with the field still empty must be refused.
        dialog().findViewById(R.id.rb_url).performClick();
        dialog().findViewById(R.id.btnImport).performClick();
        assertTrue(ShadowToast.showedToast(list.getString(R.string.wg_please_enter_url)));
        type(R.id.et_server_url, PanelServer.baseUrl() + "/vpn/home.ovpn");
        dialog().findViewById(R.id.btnImport).performClick();
        // The import is awaited by polling for its toast, up to 15 s.
        follower.until("import", 15000, () -> ShadowToast.showedToast(list.getString(R.string.vpn_imported)));
        assertTrue(PanelServer.requests().contains("GET /vpn/home.ovpn"));

        // The imported row is named after the downloaded file.
        row(follower, "home.ovpn").performClick();
        // Continuing with empty fields is refused with the user-name toast.
        dialog().findViewById(R.id.bt_continue).performClick();
        assertTrue(ShadowToast.showedToast(list.getString(R.string.vpn_please_enter_username)));
        type(R.id.tv_username, "alice");
        type(R.id.tv_password, "secret");
        dialog().findViewById(R.id.bt_continue).performClick();
        // The stored server's country name holds the file name, which is how the saved entry is
        // found to check the user name.
        assertEquals("alice", ((VpnActivity) list).vpnDao.getAllServers().stream()
                .filter(server -> server.getCountryName().equals("home.ovpn")).findFirst().get().getOvpnUserName());
        Activity connection = follower.followTo(VpnConnectionActivity.class, 300, 10000);
        TextView status = connection.findViewById(R.id.txtStatus);
        assertEquals("home.ovpn", ((TextView) connection.findViewById(R.id.serverName)).getText().toString());

        connection.findViewById(R.id.btnConnect).performClick();
        // Refusing consent must leave the status at not connected and show the permission toast.
        answerConsent(connection, false);
        assertTrue(ShadowToast.showedToast(connection.getString(R.string.wg_permission_denied)));
        assertEquals(connection.getString(R.string.vpn_not_connected), status.getText().toString());

        connection.findViewById(R.id.btnConnect).performClick();
        // Allowing consent also makes VpnService.prepare return null, so no further consent is
        // asked.
        answerConsent(connection, true);
        follower.until("connected", 15000, () -> connection.getString(R.string.vpn_connected).equals(status.getText().toString()));
        // The service's own status must agree with the connected text on the screen.
        assertEquals("CONNECTED", OpenVPNService.getStatus());

        // Tapping connect while connected asks for confirmation first; yes disconnects.
        connection.findViewById(R.id.btnConnect).performClick();
        dialog().findViewById(R.id.btn_yes).performClick();
        // Both the screen text and the service status must return to disconnected.
        assertEquals(connection.getString(R.string.vpn_not_connected), status.getText().toString());
        assertEquals(OpenVPNService.STATUS_DISCONNECTED, OpenVPNService.getStatus());
    }
}
