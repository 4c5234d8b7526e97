/*
 * Click handler for a VPN connection screen. Kind 0 closes the activity. Any other kind starts a
 * connection, switches to another server, or asks before closing, depending on the current state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.galvilix.player.vpnFiles.ServerFile;
import com.galvilix.player.vpnFiles.VpnConnectionActivity;

public final class ClickListener4 implements View.OnClickListener {
    public final VpnConnectionActivity activity;
    public final int kind;

    public ClickListener4(VpnConnectionActivity vpnConnectionActivity, int i) {
        this.kind = i;
        this.activity = vpnConnectionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                // When not connected, a click always starts a connection. When connected, the
                // server name saved under connected_server_name is compared with the selected
                // server's country name.
                VpnConnectionActivity vpnConnectionActivity = this.activity;
                if (vpnConnectionActivity.isConnected) {
                    SharedPreferences prefs = vpnConnectionActivity.prefsStore.prefs;
                    String string = prefs.getString("connected_server_name", "");
                    ServerFile serverFile = vpnConnectionActivity.serverFile;
                    // A null serverFile counts as an empty name, which leads to the close dialog
                    // rather than a reconnect.
                    String countryName = serverFile != null ? serverFile.getCountryName() : "";
                    // Connected to a different server than the selected one: reconnect instead of closing
                    if (string != null && !string.isEmpty() && countryName != null && !countryName.isEmpty() && !string.equals(countryName)) {
                        // The current connection is stopped before the new one is requested.
                        vpnConnectionActivity.stopVpn();
                        vpnConnectionActivity.connectVpn();
                        return;
                    } else {
                        vpnConnectionActivity.showCloseConfirmDialog();
                        return;
                    }
                }
                vpnConnectionActivity.connectVpn();
                return;
        }
    }
}
