package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.galvilix.player.Activities.AccountInfoActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.R;

/**
 * Buttons of a screen, by the screen and a kind. On the account screen: kind 0 asks to log out,
 * 1 (Back) and 4 (the logo) return to the dashboard, 2 logs out (Yes of the question) and 3
 * closes the question (No).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public ActivityClickListener(AccountInfoActivity activity, int kind) {
        this.host = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (host instanceof AccountInfoActivity) {
            onAccountClick((AccountInfoActivity) host);
        }
    }

    private void onAccountClick(AccountInfoActivity activity) {
        switch (kind) {
            case 0: {
                activity.dialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.dialog.setContentView(R.layout.custom_logout_dilogue);
                activity.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Button yes = activity.dialog.findViewById(R.id.btn_yes);
                Button no = activity.dialog.findViewById(R.id.btn_no);
                yes.setOnClickListener(new ActivityClickListener(activity, 2));
                no.setOnClickListener(new ActivityClickListener(activity, 3));
                activity.dialog.show();
                no.requestFocus();
                return;
            }
            case 2:
                // Both stores are cleared, so the next start has no account and no loaded data.
                AppPrefs.getInstance(activity).clearLoginInfo();
                activity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(activity);
                return;
            case 3:
                activity.dialog.dismiss();
                return;
            default:
                activity.finish();
        }
    }
}
