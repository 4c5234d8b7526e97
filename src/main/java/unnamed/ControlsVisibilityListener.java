package unnamed;

import android.view.View;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

/**
 * Follows the live player's controller. While it shows, a tap hides it again, Space and the game
 * pad keys act on its focused button instead of toggling playback, and Back on TV hides it first
 * (isLocked and controllerVisible); once it hides, the screen returns to full immersive mode.
 */
public final class ControlsVisibilityListener implements StyledPlayerControlView.VisibilityListener {
    public final ChannelLiveActivity activity;

    public ControlsVisibilityListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        boolean visible = visibility == View.VISIBLE;
        // These flags are static, so all ChannelLiveActivity instances share them and they keep
        // their value after the screen closes.
        ChannelLiveActivity.isLocked = visible;
        ChannelLiveActivity.controllerVisible = visible;
        if (!visible) {
            // Immersive mode is reapplied only on hide; showing the controller sets no window
            // flags.
            activity.applyImmersiveUi();
        }
    }
}
