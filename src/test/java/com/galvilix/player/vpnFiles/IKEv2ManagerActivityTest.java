package com.galvilix.player.vpnFiles;

import static com.galvilix.player.vpnFiles.VpnSteps.answerConsent;
import static com.galvilix.player.vpnFiles.VpnSteps.dialog;
import static com.galvilix.player.vpnFiles.VpnSteps.row;
import static com.galvilix.player.vpnFiles.VpnSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * IKEv2, from the dashboard's VPN tile: a profile added (one without a server is refused), chosen,
 * and connected through the platform's VPN manager after the VPN consent; tapped again, it asks,
 * then disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class IKEv2ManagerActivityTest {

    @Test
    public void addProfileThenConnectAfterConsentAndDisconnect() throws Exception {
        ActivityFollower follower = new ActivityFollower(null);
        Activity list = VpnSteps.openFromDashboard(follower, R.id.cardIkev2, IKEv2ManagerActivity.class);

        list.findViewById(R.id.btnAddNew).performClick();
        // Name, user and password are filled with no server, so the first save must be refused.
        type(R.id.etIkev2Name, "Office");
        type(R.id.etIkev2Username, "alice");
        type(R.id.etIkev2Password, "secret");
        dialog().findViewById(R.id.btnSaveIkev2).performClick();
        assertTrue(ShadowToast.showedToast(list.getString(R.string.ikev2_name_server_required)));
        type(R.id.etIkev2Server, "vpn.example.net");
        dialog().findViewById(R.id.btnSaveIkev2).performClick();
        // The dialog closes only once a save succeeds.
        assertFalse(dialog().isShowing());

        row(follower, "Office").performClick();
        Activity connection = follower.followTo(IKEv2ConnectionActivity.class, 300, 10000);
        TextView status = connection.findViewById(R.id.txtStatus);
        connection.findViewById(R.id.btnConnect).performClick();
        // Connecting goes on only after the VPN consent has been answered yes.
        answerConsent(connection, true);
        // The status is polled because it changes only once the connection completes.
        follower.until("connected", 15000, () -> connection.getString(R.string.ikev2_connected).equals(status.getText().toString()));
        assertEquals("Office", IKEv2Manager.getInstance().getActiveProfileName());

        // The manager outlives this test as it outlives a screen, so the tunnel is closed again.
        connection.findViewById(R.id.btnConnect).performClick();
        // On a connected profile the second tap asks first, and only yes disconnects.
        dialog().findViewById(R.id.btn_yes).performClick();
        // The disconnected status is checked at once, without a wait.
        assertEquals(connection.getString(R.string.ikev2_disconnected), status.getText().toString());
        assertFalse(IKEv2Manager.isIkev2Connected());
    }
}
