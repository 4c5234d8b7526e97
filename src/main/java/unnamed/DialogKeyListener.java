package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Activities.MovieStreamActivity;

public final class DialogKeyListener
implements DialogInterface.OnKeyListener {
    public final int mode;
    public final MovieStreamActivity activity;
    public final EpisodeActivity episodeActivity;
    public final android.app.Dialog dialog;

    /**
     * mode picks the dialog: 0 for the genre / actor picker, 1 for the feedback dialog, any other
     * value for the feedback reason list.
     */
    public DialogKeyListener(MovieStreamActivity movieStreamActivity, int mode) {
        this.mode = mode;
        this.activity = movieStreamActivity;
        this.episodeActivity = null;
        this.dialog = null;
    }

    /** Any other dialog (a downloaded-series rename): the back key closes it. */
    public DialogKeyListener(android.app.Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = null;
        this.episodeActivity = null;
        this.dialog = dialog;
    }

    /** On the episode screen mode 0 picks the feedback dialog and 1 the feedback reason list. */
    public DialogKeyListener(EpisodeActivity episodeActivity, int mode) {
        this.mode = mode;
        this.activity = null;
        this.episodeActivity = episodeActivity;
        this.dialog = null;
    }

    // Dismisses the selected dialog when the back key (4) is released (action 1).
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the key release is consumed, so the matching key-down still goes to the default
        // handling. Case 0 falls through to the code after the switch.
        if (dialog != null) {
            if (keyCode != 4 || keyEvent.getAction() != 1) return false;
            dialog.dismiss();
            return true;
        }
        if (episodeActivity != null) {
            if (keyCode != 4 || keyEvent.getAction() != 1) return false;
            (mode == 0 ? episodeActivity.reportErrorDialog : episodeActivity.reasonList).dismiss();
            return true;
        }
        switch (this.mode) {
            default: {
                if (keyCode != 4) return false;
                if (keyEvent.getAction() != 1) return false;
                this.activity.reasonDialog.dismiss();
                return true;
            }
            case 1: {
                if (keyCode != 4) return false;
                if (keyEvent.getAction() != 1) return false;
                this.activity.feedBackDialog.dismiss();
                return true;
            }
            case 0: 
        }
        if (keyCode != 4) return false;
        if (keyEvent.getAction() != 1) return false;
        this.activity.playerDialog.dismiss();
        return true;
    }
}
