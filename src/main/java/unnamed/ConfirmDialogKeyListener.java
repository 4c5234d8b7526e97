package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvilix.player.Activities.ParentalControlActivity;

/**
 * Back key of the hide-adult confirmation: the same as No, the dialog closes and the switch goes
 * back to its state before the toggle.
 */
public final class ConfirmDialogKeyListener implements DialogInterface.OnKeyListener {
    public final ParentalControlActivity activity;
    public final boolean checked;

    public ConfirmDialogKeyListener(ParentalControlActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // It reacts only on key up, so one Back press is handled once; returning false leaves
        // every other key to the dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        activity.progressDialog.dismiss();
        // checked is the value the switch was toggled to, so its inverse restores the state before
        // the toggle.
        activity.hideAdultSwitch.setChecked(!checked);
        return true;
    }
}
