package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.VideoViewActivity;
import com.galvilix.player.vpnFiles.IKEv2ConnectionActivity;
import com.galvilix.player.vpnFiles.VpnActivity;
import com.galvilix.player.vpnFiles.WireGuardConnectionActivity;

/**
 * Connectivity receiver of the screens that show the no-connection dialog; kind picks the
 * screen held in target. Kind 4 is the EPG sources screen: with no connected network it shows
 * the offline message, and once connected it shows "connecting" and closes the dialog. Kind 7
 * does the same for the catch-up video screen and kind 8 on the OpenVPN server list. Kinds 5
 * (IKEv2) and 9 (WireGuard) take their tunnel's local state broadcast: while it comes up the
 * screen shows the pending look, otherwise it shows the state the manager now holds.
 */
public final class ConnectionStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ConnectionStateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 4:
                EpgSourcesActivity activity = (EpgSourcesActivity) target;
                NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (info == null || info.getState() != NetworkInfo.State.CONNECTED) {
                    activity.updateNoWifiDialog(activity.checkConnectionText, false);
                } else {
                    activity.updateNoWifiDialog(activity.connectingText, true);
                }
                break;
            case 7: {
                VideoViewActivity video = (VideoViewActivity) target;
                NetworkInfo network = ((ConnectivityManager) video.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (network == null || network.getState() != NetworkInfo.State.CONNECTED) {
                    video.updateStatus(video.noConnectionText, false);
                } else {
                    video.updateStatus(video.connectingText, true);
                }
                break;
            }

            case 5:
                if ("CONNECTING".equals(intent.getStringExtra("state"))) {
                    ((IKEv2ConnectionActivity) target).showPending();
                } else {
                    ((IKEv2ConnectionActivity) target).updateState();
                }
                break;
            case 8: {
                VpnActivity vpnActivity = (VpnActivity) target;
                NetworkInfo network = ((ConnectivityManager) vpnActivity.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (network == null || network.getState() != NetworkInfo.State.CONNECTED) {
                    vpnActivity.updateWaitDialog(vpnActivity.noInternetMessage, false);
                } else {
                    vpnActivity.updateWaitDialog(vpnActivity.connectingMessage, true);
                }
                break;
            }
            case 9:
                if ("CONNECTING".equals(intent.getStringExtra("state"))) {
                    ((WireGuardConnectionActivity) target).showPendingState();
                } else {
                    ((WireGuardConnectionActivity) target).refreshState();
                }
                break;
            default:
                break;
        }
    }
}
