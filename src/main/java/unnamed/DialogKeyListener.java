package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvilix.player.Activities.MovieStreamActivity;

public final class DialogKeyListener
implements DialogInterface.OnKeyListener {
    public final int mode;
    public final MovieStreamActivity activity;

    /**
     * mode picks the dialog: 0 for settingsDialog, 1 for sourceDialog, any other value for
     * infoDialog.
     */
    public DialogKeyListener(MovieStreamActivity movieStreamActivity, int mode) {
        this.mode = mode;
        this.activity = movieStreamActivity;
    }

    // Dismisses the selected dialog when the back key (4) is released (action 1).
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the key release is consumed, so the matching key-down still goes to the default
        // handling. Case 0 falls through to the code after the switch.
        switch (this.mode) {
            default: {
                if (keyCode != 4) return false;
                if (keyEvent.getAction() != 1) return false;
                this.activity.infoDialog.dismiss();
                return true;
            }
            case 1: {
                if (keyCode != 4) return false;
                if (keyEvent.getAction() != 1) return false;
                this.activity.sourceDialog.dismiss();
                return true;
            }
            case 0: 
        }
        if (keyCode != 4) return false;
        if (keyEvent.getAction() != 1) return false;
        this.activity.settingsDialog.dismiss();
        return true;
    }
}
