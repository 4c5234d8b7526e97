package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

/**
 * Follows the player's controller. While it shows, keys move between its buttons instead of
 * seeking (seekBlocked) and Back on TV hides it first (hideControllerOnBack), and the system bars
 * may show; once it hides the screen goes back to full immersive mode.
 */
public final class ControllerVisibilityListener implements StyledPlayerControlView.VisibilityListener {
    public final PlayerActivity activity;

    public ControllerVisibilityListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        boolean visible = visibility == View.VISIBLE;
        // Both flags are static, so they hold for whichever PlayerActivity last changed its
        // controller.
        PlayerActivity.seekBlocked = visible;
        PlayerActivity.hideControllerOnBack = visible;
        // Without a player view the window flags stay as they are, though the flags above still
        // change.
        if (!visible && activity.playerView != null) {
            activity.playerView.setSystemUiVisibility(4871);
        }
    }
}
