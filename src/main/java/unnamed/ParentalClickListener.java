/*
 * Click handler for the parental control screen, with its action fixed per instance. Any action
 * other than 0 or 1 flips the switch and opens a near-full-screen confirmation dialog. That
 * dialog's Yes and No buttons get new listeners with actions 0 and 1, each carrying the flipped
 * state. Yes saves that state as hideCats and restarts the app from SplashActivity. No dismisses
 * the dialog and sets the switch back. The dialog is kept in activity.progressDialog so that the
 * No path can reach it and dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galvilix.player.Activities.ParentalControlActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

public final class ParentalClickListener implements View.OnClickListener
{
    public final int action;
    public final ParentalControlActivity activity;
    /**
     * In the listeners built by the default branch, this holds the flipped switch state that the
     * dialog asks the user to confirm.
     */
    public final boolean enabled;
    
    public ParentalClickListener(final ParentalControlActivity activity, final boolean enabled, final int action) {
        this.action = action;
        this.activity = activity;
        this.enabled = enabled;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                // Confirmed: store the choice and restart from the splash screen.
                final ParentalControlActivity activity = this.activity;
                // Example: the switch was off, so the default branch passed true and Yes stores
                // hideCats as true. apply writes in the background before finishAffinity closes
                // this task's activities.
                activity.getSharedPreferences("LPTV_PREF", 0).edit().putBoolean("hideCats", this.enabled).apply();
                final Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("isFromLogin", false);
                activity.startActivity(intent);
                activity.finishAffinity();
                return;
            }
            case 1: {
                // Declined: put the switch back.
                final ParentalControlActivity activity = this.activity;
                activity.progressDialog.dismiss();
                // Setting !enabled undoes the default branch's flip: if the flip set the switch to
                // true, No sets it back to false.
                activity.hideAdultSwitch.setChecked(!this.enabled);
                return;
            }
            default: {
                final boolean enabled = this.enabled;
                final ParentalControlActivity activity = this.activity;
                if (enabled) {
                    // checkApiConfig is cleared only when enabled is true; a false value leaves
                    // the stored setting unchanged.
                    activity.getSharedPreferences("LPTV_PREF", 0).edit().putBoolean("checkApiConfig", false).apply();
                }
                // The flip happens here and the new state is passed on, so both buttons and the
                // key listener confirm the same state.
                final boolean checked = !activity.hideAdultSwitch.isChecked();
                activity.hideAdultSwitch.setChecked(checked);
                activity.progressDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.progressDialog.setContentView(R.layout.dialog_confirmation);
                // Each side is 99% of the screen, truncated: a width of 1080 pixels gives
                // (int)1069.2 = 1069.
                final int width = (int)(activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                final int height = (int)(activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.progressDialog.getWindow().setLayout(width, height);
                // Because the dialog is not cancelable, the back key does not close it on its own;
                // ConfirmDialogKeyListener receives key events with the flipped state.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setOnKeyListener(new ConfirmDialogKeyListener(activity, checked));
                activity.progressDialog.findViewById(R.id.btnYes).setOnClickListener(new ParentalClickListener(activity, checked, 0));
                activity.progressDialog.findViewById(R.id.btnNo).setOnClickListener(new ParentalClickListener(activity, checked, 1));
                activity.progressDialog.show();
                return;
            }
        }
    }
}
