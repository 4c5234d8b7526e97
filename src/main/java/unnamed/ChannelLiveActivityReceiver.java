/*
 * Broadcast receiver tied to a ChannelLiveActivity that does one of three jobs, picked by mode.
 * Mode 0 rechecks the VPN and connectivity and shows the matching dialog. Mode 1 turns a
 * media_control intent into play, pause or closing the task. Any other mode just finishes the
 * activity. It keeps no state of its own and reads and changes the activity's fields and its
 * static player directly.
 */
package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.utility.VpnUtils;

public final class ChannelLiveActivityReceiver extends BroadcastReceiver {
    public final int mode;
    public final ChannelLiveActivity activity;

    public ChannelLiveActivityReceiver(ChannelLiveActivity channelLiveActivity, int i) {
        this.mode = i;
        this.activity = channelLiveActivity;
    }

    public final void onReceive(Context context, Intent intent) {
        ChannelLiveActivity channelLiveActivity = this.activity;
        switch (this.mode) {
            case 0:
                String str = ChannelLiveActivity.currentChannelTitle;
                // The network info is fetched here but only used after the VPN check, so a blocked
                // VPN always takes priority over any connectivity message.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) channelLiveActivity.getSystemService("connectivity")).getActiveNetworkInfo();
                if (VpnUtils.isBlockedVpnActive(channelLiveActivity, channelLiveActivity.isVpnRequired, channelLiveActivity.serverUrls)) {
                    channelLiveActivity.showVpnAlert();
                    return;
                }
                // Reaching this point means no blocked VPN, so a VPN dialog still on screen is
                // closed and the immersive UI is reapplied after the dismissal.
                Dialog dialog = channelLiveActivity.vpnDialog;
                if (dialog != null && dialog.isShowing()) {
                    channelLiveActivity.vpnDialog.dismiss();
                    channelLiveActivity.applyImmersiveUi();
                }
                if (activeNetworkInfo == null || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
                    channelLiveActivity.showConnectionDialog(channelLiveActivity.noInternetMessage, false);
                    return;
                } else {
                    channelLiveActivity.showConnectionDialog(channelLiveActivity.connectingMessage, true);
                    return;
                }
            case 1:
                if (intent != null && "media_control".equals(intent.getAction()) && ChannelLiveActivity.player != null) {
                    // control_type 1 plays and 2 pauses; any other value, including the default 0
                    // when the extra is absent, finishes and removes the whole task.
                    int intExtra = intent.getIntExtra("control_type", 0);
                    if (intExtra != 1) {
                        if (intExtra != 2) {
                            channelLiveActivity.finishAndRemoveTask();
                            return;
                        } else {
                            ChannelLiveActivity.player.pause();
                            return;
                        }
                    } else {
                        ChannelLiveActivity.player.play();
                        return;
                    }
                }
                return;
            default:
                channelLiveActivity.finish();
                return;
        }
    }
}
