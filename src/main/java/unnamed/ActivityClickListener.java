package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvilix.player.Activities.AccountInfoActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.IKEv2ConnectionActivity;

/**
 * Buttons of a screen, by the screen and a kind. On the account screen: kind 0 asks to log out,
 * 1 (Back) and 4 (the logo) return to the dashboard, 2 logs out (Yes of the question) and 3
 * closes the question (No). On the IKEv2 connection screen: kind 0 goes back; 1 is the connect
 * button, which connects, switches to the selected profile when another one is up, or asks before
 * closing the connection.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Only the two constructors set this, so the instanceof test in onClick picks between just
     * these two types.
     */
    public final Object host;
    public final int kind;

    public ActivityClickListener(AccountInfoActivity activity, int kind) {
        this.host = activity;
        this.kind = kind;
    }

    public ActivityClickListener(IKEv2ConnectionActivity activity, int kind) {
        this.host = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (host instanceof AccountInfoActivity) {
            onAccountClick((AccountInfoActivity) host);
        } else {
            onIkev2Click((IKEv2ConnectionActivity) host);
        }
    }

    private void onAccountClick(AccountInfoActivity activity) {
        switch (kind) {
            case 0: {
                // Kept in the activity's field so kind 3 can dismiss it.
                activity.dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.dialog.setContentView(R.layout.custom_logout_dilogue);
                activity.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Button yes = activity.dialog.findViewById(R.id.btn_yes);
                Button no = activity.dialog.findViewById(R.id.btn_no);
                yes.setOnClickListener(new ActivityClickListener(activity, 2));
                no.setOnClickListener(new ActivityClickListener(activity, 3));
                activity.dialog.show();
                // No starts with the focus, so a plain confirm press does not log out.
                no.requestFocus();
                return;
            }
            case 2:
                // Both stores are cleared, so the next start has no account and no loaded data.
                AppPrefs.getInstance(activity).clearLoginInfo();
                // Mode 0 is MODE_PRIVATE. This file also holds the category lock flags, and they
                // are cleared too.
                activity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(activity);
                return;
            case 3:
                activity.dialog.dismiss();
                return;
            default:
                // Covers kinds 1 and 4, and any other kind.
                activity.finish();
        }
    }

    private void onIkev2Click(IKEv2ConnectionActivity activity) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // With no connection up there is nothing to confirm.
        if (!activity.connected) {
            activity.connect();
            return;
        }
        String connectedName = activity.profileStore.prefs.getString("ikev2_connected_profile_name", "");
        String selectedName = activity.profile != null ? activity.profile.getProfileName() : "";
        // When either name is unknown, this falls through to the confirmation dialog.
        if (!connectedName.isEmpty() && !selectedName.isEmpty() && !connectedName.equals(selectedName)) {
            // Another profile is selected: switch without asking.
            activity.disconnect();
            // Disconnect first, then connect with the selected profile.
            activity.connect();
            return;
        }
        // Showing a dialog on a finishing or destroyed activity throws.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.playera_add_alert_box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 95% of the screen; for example, 1920x1080 gives 1824x1026.
            dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95),
                    (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95));
        }
        // Back and outside touches do not close it; only Yes or No does.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(R.string.ikev2_connection_close_confirm);
        dialog.show();
        ((Button) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new CacheClearListener(4, activity, dialog));
        ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new DialogDismissListener2(dialog, 0));
    }
}
