package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.galvilix.player.Activities.VideoViewActivity;

/**
 * Follows the catch-up video screen's controller: while it is hidden the transparent front view
 * takes taps (ViewClickHandler 1 shows the controller again) and the screen is fully immersive.
 */
public final class ControllerVisibilityHandler implements StyledPlayerControlView.VisibilityListener {
    public final VideoViewActivity activity;

    public ControllerVisibilityHandler(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        boolean visible = visibility == View.VISIBLE;
        // GONE, not INVISIBLE, so the front view also leaves the layout while the controller
        // shows.
        activity.frontView.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            // This is the value ColorUtils.applyImmersive uses on TV, set here on every device;
            // showing the controller sets no flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(4871);
        }
    }
}
