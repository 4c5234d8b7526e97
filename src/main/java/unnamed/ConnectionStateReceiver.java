package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.VideoViewActivity;

/**
 * Connectivity receiver of the screens that show the no-connection dialog; kind picks the
 * screen held in target. Kind 4 is the EPG sources screen: with no connected network it shows
 * the offline message, and once connected it shows "connecting" and closes the dialog. Kind 7
 * does the same for the catch-up video screen.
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
            default:
                break;
        }
    }
}
