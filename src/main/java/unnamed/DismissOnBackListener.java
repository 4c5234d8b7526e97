/*
 * Key listener for a SeasonActivity dialog that closes one of the activity's two dialogs when back
 * is released, and returns true only in that case.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvilix.player.Activities.SeasonActivity;

public final class DismissOnBackListener implements DialogInterface.OnKeyListener {
    public final SeasonActivity activity;
    /**
     * 0 selects reasonDialog; any other value selects reasonListDialog.
     */
    public final int mode;

    public DismissOnBackListener(SeasonActivity seasonActivity, int mode) {
        this.mode = mode;
        this.activity = seasonActivity;
    }

    // Dismisses the dialog chosen by mode when the back key (4) is released (action 1).
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                if (keyCode == 4) {
                    int action = event.getAction();
                    boolean handled = true;
                    if (action == 1) {
                        activity.reasonDialog.dismiss();
                        return handled;
                    }
                }
                // Other keys, and the back key's press (action 0), return false and are left to
                // the dialog's normal handling, so only the release dismisses.
                return false;
            default:
                if (keyCode == 4) {
                    int action = event.getAction();
                    boolean handled = true;
                    if (action == 1) {
                        activity.reasonListDialog.dismiss();
                        return handled;
                    }
                }
                // Same rule as mode 0, applied to reasonListDialog.
                return false;
        }
    }
}
