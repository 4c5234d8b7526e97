package unnamed;

import android.app.Dialog;
import android.view.View;

import com.galvilix.player.vpnFiles.WireGuardConnectionActivity;

import de.blinkt.openvpn.core.OpenVPNThread;

/**
 * "Yes" on a question of the WireGuard connection screen: kind 0 closes the connection; kind 1
 * stops OpenVPN, which is up, forgets its server and goes on with the WireGuard connect.
 */
public final class DialogClickListener3 implements View.OnClickListener {
    public final WireGuardConnectionActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener3(WireGuardConnectionActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // In both kinds the question closes first, before the connection changes.
        dialog.dismiss();
        if (kind == 0) {
            activity.disconnect();
            return;
        }
        OpenVPNThread.stop();
        // commit() returns only after the removal is written, so it is done before connect()
        // starts.
        activity.getSharedPreferences("VPNPreference", 0).edit().remove("connected_server_name").commit();
        activity.connect();
    }
}
