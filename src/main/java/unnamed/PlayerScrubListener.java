package unnamed;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.TimeBar;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

/**
 * Scrubbing on the player's time bar: shows the offset from where the scrub began and previews
 * the frame under the finger with fast key-frame seeks, one per rendered frame (see
 * PlayerActivity.onSeekPreview). The controller stays up while scrubbing.
 */
public final class PlayerScrubListener implements TimeBar.OnScrubListener {
    public final PlayerActivity activity;

    public PlayerScrubListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        SimpleExoPlayer player = PlayerActivity.player;
        if (player == null) return;
        // The offset shown while scrubbing is measured from seekAnchor, the position when the
        // scrub began.
        activity.seekAnchor = player.getCurrentPosition();
        activity.showSeekMessage = false;
        activity.pendingSeek = true;
        // A negative timeout keeps the controller shown until a timeout is set again.
        activity.playerView.setControllerShowTimeoutMs(-1);
        // CLOSEST_SYNC makes each preview seek land on the nearest key frame, which is fast but
        // not exact.
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        activity.onSeekPreview(position);
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        if (PlayerActivity.player == null) return;
        activity.onSeekPreview(position);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        SimpleExoPlayer player = PlayerActivity.player;
        // These flags are cleared before the null check, so the scrub state ends even when the
        // player is gone.
        activity.playerView.setCustomErrorMessage(null);
        activity.showSeekMessage = false;
        activity.pendingSeek = false;
        if (player == null) return;
        // Seeks after the scrub (keys, buttons) are exact again.
        player.setSeekParameters(SeekParameters.DEFAULT);
        // The 5000 ms hide timeout comes back only while playing; when paused, the controller
        // stays up.
        if (player.isPlaying()) {
            activity.playerView.setControllerShowTimeoutMs(5000);
        }
    }
}
