package unnamed;

import android.view.View;

import com.galvilix.player.Activities.VideoViewActivity;

/**
 * Clicks of the catch-up video screen; kind picks one. 1 is the front view over the hidden
 * controller and shows it, 2 is the back arrow and leaves the screen.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final VideoViewActivity activity;
    public final int kind;

    public ViewClickHandler(VideoViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 1 finishes the activity, not only 2.
        if (kind == 1) {
            activity.playerView.showController();
        } else {
            activity.finish();
        }
    }
}
