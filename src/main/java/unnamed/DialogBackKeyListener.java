/*
 * Routes a dialog's key events to one of thirteen dismiss actions, picked by the kind code given
 * at construction. Each case waits for the back key's release, dismisses the dialog held by the
 * target cast to its expected class, and consumes the event. Kind 12 also resumes startup on the
 * splash activity. The kind and the target's class must agree, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Fragments.DownloadedMoviesFragment;
import com.galvilix.player.Fragments.DownloadedSeriesFragment;
import com.galvilix.player.vpnFiles.VpnActivity;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Screen or adapter that owns the dialog; its runtime class must be the one the current kind
     * casts to.
     */
    public final Object target;
    /**
     * Selects the case in onKey: 0 through 12 have their own cases, and any other value falls to
     * the VpnActivity case.
     */
    public final int kind;

    /**
     * Both fields are final, so one listener always serves the same target and action.
     */
    public DialogBackKeyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every case returns true only for the back key's ACTION_UP, so the event is consumed once
        // per press. The down event and all other keys return false and stay with the dialog's own
        // handling.
        switch (kind) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((DownloadedMoviesFragment) target).renameDialog.dismiss();
                    return true;
                }
                return false;

            case 1:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((DownloadedSeriesFragment) target).renameDialog.dismiss();
                    return true;
                }
                return false;

            case 2:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((CategoryAdapter4) target).dialog.dismiss();
                    return true;
                }
                return false;

            case 3:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((CategoryAdapter) target).dialog.dismiss();
                    return true;
                }
                return false;

            case 4:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((MultiScreenActivity) target).alertDialog.dismiss();
                    return true;
                }
                return false;

            case 5:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((MultiScreenFiveActivity) target).alertDialog.dismiss();
                    return true;
                }
                return false;

            case 6:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((MultiScreenFourActivity) target).screenDialog.dismiss();
                    return true;
                }
                return false;

            case 7:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((MultiScreenOneActivity) target).screenDialog.dismiss();
                    return true;
                }
                return false;

            case 8:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((MultiScreenThreeActivity) target).screenSelectorDialog.dismiss();
                    return true;
                }
                return false;

            case 9:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((MultiScreenTwoActivity) target).screenSelectorDialog.dismiss();
                    return true;
                }
                return false;

            case 10:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((SeriesCategoryActivity) target).playerDialog.dismiss();
                    return true;
                }
                return false;

            case 11:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((CategoryAdapter2) target).loadingDialog.dismiss();
                    return true;
                }
                return false;

            case 12:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Unlike the other cases, this one changes state on the target as well as
                    // dismissing the dialog.
                    SplashActivity activity = (SplashActivity) target;
                    activity.navigationBlocked = false;
                    // Here the dialog passed to onKey is dismissed directly, not a field read from
                    // the target.
                    dialog.dismiss();
                    // Called last, after the flag is cleared and the dialog is gone.
                    activity.continueStartup();
                    return true;
                }
                return false;

            default:
                // Reached by every kind outside 0 to 12, so an unknown code still casts the target
                // to VpnActivity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((VpnActivity) target).passwordDialog.dismiss();
                    return true;
                }
                return false;
        }
    }
}
