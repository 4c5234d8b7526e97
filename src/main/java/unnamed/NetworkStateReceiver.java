/*
 * Reacts to broadcasts for a PlayerActivity, and the mode chosen at construction selects the
 * behaviour. In mode 0, a blocked VPN shows a reusable alert dialog, after first calling
 * syncControllerPlayback if the player is playing. With no blocked VPN it closes that alert,
 * restores the window's system UI flags and updates the activity's status dialog to a connecting
 * or no-network message. Any other mode finishes the activity on every broadcast.
 */
package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.LoudnessEnhancer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.BasePlayer;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;
import com.galvilix.player.utility.VpnUtils;

public final class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * 0 selects the network and VPN handling; every other value only finishes the activity.
     */
    public final int mode;
    public final PlayerActivity activity;

    public NetworkStateReceiver(PlayerActivity playerActivity, int intValue) {
        super();
        mode = intValue;
        activity = playerActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PlayerActivity playerActivity = this.activity;
        switch(mode){
            case 0: {
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                // Read before the VPN check but used only in the no-VPN branch. It is null when
                // there is no active network, and that case falls to the no-network message.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) playerActivity.getSystemService("connectivity")).getActiveNetworkInfo();
                // A VPN is active: pause playback and show the blocking alert
                if (VpnUtils.isBlockedVpnActive(playerActivity, playerActivity.requiresInternetCheck, playerActivity.allowedHosts)) {
                    // Built only once and then reused by later broadcasts. Its title and message
                    // are read from AppSettings at that first build, so later setting changes do
                    // not reach an existing dialog.
                    if (playerActivity.vpnDialog == null) {
                        playerActivity.vpnDialog = new Dialog(playerActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                        playerActivity.vpnDialog.setContentView(R.layout.vpn_alert_dialog);
                        playerActivity.vpnDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        playerActivity.vpnDialog.setCancelable(false);
                        // Starts non-cancelable; AppState.isRunningOnTv alone can make it
                        // cancelable.
                        if (AppState.isRunningOnTv) {
                            playerActivity.vpnDialog.setCancelable(true);
                        }
                        TextView textView = playerActivity.vpnDialog.findViewById(R.id.txtTitle);
                        TextView textView2 = playerActivity.vpnDialog.findViewById(R.id.txtMessage);
                        Button button = playerActivity.vpnDialog.findViewById(R.id.btnCloseApp);
                        AppSettings settings = AppSettings.Companion.getInstance(playerActivity);
                        textView.setText(settings.getVpnAlertTitle());
                        textView2.setText(settings.getVpnAlertMessage());
                        // The close button is handled by PlayerViewClickListener with action 12.
                        button.setOnClickListener(new PlayerViewClickListener(playerActivity, 12));
                    }
                    // Reapplied on every VPN broadcast, so touching outside never dismisses the
                    // dialog, even when Back may cancel it on TV.
                    playerActivity.vpnDialog.setCanceledOnTouchOutside(false);
                    // The isShowing check keeps repeated broadcasts from calling show and
                    // syncControllerPlayback again while the alert is already up.
                    if (!playerActivity.vpnDialog.isShowing()) {
                        BasePlayer basePlayer = PlayerActivity.player;
                        // The player is static and may be null when none has been created; the
                        // check skips syncControllerPlayback in that case and when playback is
                        // stopped.
                        if (basePlayer != null && basePlayer.isPlaying()) {
                            playerActivity.syncControllerPlayback();
                        }
                        playerActivity.vpnDialog.show();
                    }
                } else {
                    Dialog dialog = playerActivity.vpnDialog;
                    if (dialog != null && dialog.isShowing()) {
                        playerActivity.vpnDialog.dismiss();
                        // Reapplies the window's system UI visibility flags after the alert
                        // closes. This runs only if the alert was actually showing.
                        playerActivity.getWindow().getDecorView().setSystemUiVisibility(4871);
                    }
                    // Only the CONNECTED state gets the connecting message with true. A null
                    // network or any other state gets the no-network message with false.
                    if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        playerActivity.updateDialog(playerActivity.connectingMessage, true);
                    } else {
                        playerActivity.updateDialog(playerActivity.noNetworkMessage, false);
                    }
                }
                return;
            }
            default:{
                // Ignores the context and intent and closes the activity.
                playerActivity.finish();
                return;
            }
        }

    }
}
