/*
 * Updates the VPN connection activity from a posted task. Kind 0 shows a masked form of the String
 * payload as the IP address. Any other kind treats the payload as an Exception and switches the
 * screen to its error and disconnected state. Both branches return early when the activity is
 * finishing or destroyed, so a late post does not touch the views of a closed screen.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ProxyManager;
import com.galvilix.player.vpnFiles.WireGuardConnectionActivity;

import java.io.Serializable;

public final class WireGuardErrorRunnable implements Runnable {
    public final WireGuardConnectionActivity activity;
    public final int kind;
    public final Serializable payload;

    /**
     * serializable must be a String for kind 0 and an Exception for other kinds; a mismatch fails
     * the cast in run.
     */
    public WireGuardErrorRunnable(WireGuardConnectionActivity wireGuardConnectionActivity, Serializable serializable, int i) {
        this.kind = i;
        this.activity = wireGuardConnectionActivity;
        this.payload = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView ipText;
        Serializable serializable = this.payload;
        WireGuardConnectionActivity wireGuardConnectionActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = WireGuardConnectionActivity.zero;
                // When ipAddressText is null, the update is skipped as well.
                if (wireGuardConnectionActivity.isFinishing() || wireGuardConnectionActivity.isDestroyed() || (ipText = wireGuardConnectionActivity.ipAddressText) == null) {
                    return;
                }
                ipText.setText(ProxyManager.maskAddress((String) serializable));
                return;
            default:
                int i2 = WireGuardConnectionActivity.zero;
                if (wireGuardConnectionActivity.isFinishing() || wireGuardConnectionActivity.isDestroyed()) {
                    return;
                }
                // Clears connected, sets the status and button labels to the error and connect-now
                // strings, then calls showDisconnectedState.
                wireGuardConnectionActivity.connected = false;
                wireGuardConnectionActivity.statusText.setText(wireGuardConnectionActivity.getString(R.string.wg_error));
                wireGuardConnectionActivity.connectButton.setText(wireGuardConnectionActivity.getString(R.string.wg_connect_now));
                wireGuardConnectionActivity.showDisconnectedState();
                // The exception message is formatted into vpn_error_prefix; a null message appears
                // as the text "null".
                Toast.makeText(wireGuardConnectionActivity, wireGuardConnectionActivity.getString(R.string.vpn_error_prefix, new Object[]{((Exception) serializable).getMessage()}), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
