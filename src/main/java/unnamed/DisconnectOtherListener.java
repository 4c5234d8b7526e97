/*
 * Click handler for a dialog that tears down the currently running VPN before the activity starts
 * its own connection. The isOpenVpn flag chooses the teardown: stop the OpenVPN thread, or
 * disconnect WireGuard and deactivate all stored profiles. The handler then clears the matching
 * saved name and asks the system for VPN permission if it is still needed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.view.View;

import com.galvilix.player.vpnFiles.IKEv2ConnectionActivity;
import com.galvilix.player.vpnFiles.VpnDatabaseClient;
import com.galvilix.player.vpnFiles.WireGuardManager;

import de.blinkt.openvpn.core.OpenVPNThread;

public final class DisconnectOtherListener implements View.OnClickListener
{
    public final IKEv2ConnectionActivity activity;
    public final Dialog dialog;
    public final boolean isOpenVpn;

    public DisconnectOtherListener(final IKEv2ConnectionActivity activity, final Dialog dialog, final boolean isOpenVpn) {
        this.activity = activity;
        this.dialog = dialog;
        this.isOpenVpn = isOpenVpn;
    }

    @Override
    public final void onClick(final View view) {
        final int defaultValue = IKEv2ConnectionActivity.EXTRACTION_FLAG;
        final IKEv2ConnectionActivity activity = this.activity;
        // The dialog closes before teardown, so it is gone even if teardown fails.
        this.dialog.dismiss();
        final boolean isOpenVpn = this.isOpenVpn;
        // Teardown errors are only printed, and the method still goes on to connect.
        try {
            if (isOpenVpn) {
                new OpenVPNThread();
                OpenVPNThread.stop();
                final SharedPreferences.Editor edit = activity.getSharedPreferences("VPNPreference", 0).edit();
                edit.remove("connected_server_name");
                // commit() writes the removal synchronously, before the new connection starts.
                edit.commit();
            }
            else {
                WireGuardManager.getInstance(activity).disconnect();
                final SharedPreferences.Editor edit2 = activity.getSharedPreferences("WireGuardPreference", 0).edit();
                edit2.remove("wg_connected_profile_name");
                edit2.commit();
                VpnDatabaseClient.Companion.getInstance(activity).getVpnDatabase().getWgProfileDao().deactivateAll();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // VpnService.prepare returns null once permission is granted; otherwise its intent is
        // launched with request code 3, which the activity's result handler must match.
        final Intent prepare = VpnService.prepare(activity);
        if (prepare != null) {
            activity.startActivityForResult(prepare, 3);
        }
        else {
            activity.startConnection();
        }
    }
}
