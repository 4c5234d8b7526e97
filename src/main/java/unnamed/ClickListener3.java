/*
 * Click handler for WireGuardConnectionActivity's buttons, with action choosing the behaviour.
 * Action 0 closes the activity. Any other action toggles the connection. When not connected, it
 * connects. When connected to a saved profile other than the one shown, it reconnects. Otherwise
 * it asks for confirmation in a dialog whose yes button is wired to DialogClickListener3.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.WgProfile;
import com.galvilix.player.vpnFiles.WireGuardConnectionActivity;

public final class ClickListener3 implements View.OnClickListener {
    public final int action;
    public final WireGuardConnectionActivity activity;

    public ClickListener3(WireGuardConnectionActivity wireGuardConnectionActivity, int i) {
        this.action = i;
        this.activity = wireGuardConnectionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WireGuardConnectionActivity wireGuardConnectionActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = WireGuardConnectionActivity.zero;
                wireGuardConnectionActivity.finish();
                return;
            default:
                // connected is read from the activity at click time, so the branch follows the
                // current state, not the state when the listener was created.
                if (wireGuardConnectionActivity.connected) {
                    // Compares the saved connected-profile name with the shown profile's name. An
                    // empty saved name, or a missing profile (which yields ""), skips the switch
                    // and falls through to the confirmation dialog.
                    String string = wireGuardConnectionActivity.profileStore.prefs.getString("wg_connected_profile_name", "");
                    WgProfile profile = wireGuardConnectionActivity.profile;
                    String profileName = profile != null ? profile.getProfileName() : "";
                    // Another profile is selected: switch connections without asking
                    if (string != null && !string.isEmpty() && profileName != null && !profileName.isEmpty() && !string.equals(profileName)) {
                        wireGuardConnectionActivity.disconnect();
                        wireGuardConnectionActivity.connect();
                        return;
                    }
                    // Showing a Dialog for a finishing or destroyed activity can throw a
                    // window-token exception, so in that state the click does nothing.
                    if (!wireGuardConnectionActivity.isFinishing() && !wireGuardConnectionActivity.isDestroyed()) {
                        Dialog dialog = new Dialog(wireGuardConnectionActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                        dialog.setContentView(com.galvilix.player.R.layout.playera_add_alert_box);
                        // The dialog window is 95% of the screen in each direction, with the cast
                        // truncating any fraction. For example, a 1080x1920 display gives
                        // 1026x1824 pixels.
                        int i2 = (int) (wireGuardConnectionActivity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                        int i3 = (int) (wireGuardConnectionActivity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().setLayout(i2, i3);
                        }
                        // Back presses and outside touches do not dismiss the dialog, so the user
                        // has to pick one of the two buttons.
                        dialog.setCancelable(false);
                        TextView textView = (TextView) dialog.findViewById(com.galvilix.player.R.id.tv_description);
                        Button button = (Button) dialog.findViewById(com.galvilix.player.R.id.btn_yes);
                        Button button2 = (Button) dialog.findViewById(com.galvilix.player.R.id.btn_no);
                        textView.setText(com.galvilix.player.R.string.wg_connection_close_confirm);
                        dialog.show();
                        button.setOnClickListener(new DialogClickListener3(wireGuardConnectionActivity, dialog, 0));
                        button2.setOnClickListener(new DialogDismissListener2(dialog, 16));
                        return;
                    }
                    return;
                }
                wireGuardConnectionActivity.connect();
                return;
        }
    }
}
