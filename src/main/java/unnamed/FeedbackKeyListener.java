package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvilix.player.Activities.ChannelLiveActivity;

/**
 * Back key of the live screen's report dialogs: kind 0 closes the report dialog, kind 1 the
 * reason list. On TV the channel row that was selected gets the focus back.
 */
public final class FeedbackKeyListener implements DialogInterface.OnKeyListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    public FeedbackKeyListener(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of Back is handled. Key-down and every other key return false and go on
        // to the dialog, so one press acts once.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (kind == 0) {
            activity.feedbackReasonDialog.dismiss();
            if (AppState.isRunningOnTv && com.galvilix.player.Adapter.LiveStreamAdapter.lastSelectedView != null) {
                com.galvilix.player.Adapter.LiveStreamAdapter.lastSelectedView.setFocusableInTouchMode(true);
                com.galvilix.player.Adapter.LiveStreamAdapter.lastSelectedView.requestFocus();
            }
        } else {
            activity.feedbackDialog.dismiss();
        }
        // Returning true consumes the release, so the dialog's default Back handling does not run
        // as well.
        return true;
    }
}
