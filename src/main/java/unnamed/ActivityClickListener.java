package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.IKEv2ConnectionActivity;

/**
 * Buttons of the IKEv2 connection screen: kind 0 goes back; 1 is the connect button, which
 * connects, switches to the selected profile when another one is up, or asks before closing the
 * connection.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final IKEv2ConnectionActivity activity;
    public final int kind;

    public ActivityClickListener(IKEv2ConnectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        if (!activity.connected) {
            activity.connect();
            return;
        }
        String connectedName = activity.profileStore.prefs.getString("ikev2_connected_profile_name", "");
        String selectedName = activity.profile != null ? activity.profile.getProfileName() : "";
        if (!connectedName.isEmpty() && !selectedName.isEmpty() && !connectedName.equals(selectedName)) {
            // Another profile is selected: switch without asking.
            activity.disconnect();
            activity.connect();
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.playera_add_alert_box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95),
                    (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95));
        }
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(R.string.ikev2_connection_close_confirm);
        dialog.show();
        ((Button) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new CacheClearListener(4, activity, dialog));
        ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new DialogDismissListener2(dialog, 0));
    }
}
