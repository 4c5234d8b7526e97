package unnamed;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * Scrubbing on the live player's time bar (archive playback): shows the offset from where the
 * scrub began and previews the position with fast key-frame seeks (ChannelLiveActivity
 * .onSeekPreview); the controller stays up while scrubbing.
 */
public final class ProgressScrubListener implements TimeBar.OnScrubListener {
    public final ChannelLiveActivity activity;

    public ProgressScrubListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        SimpleExoPlayer player = ChannelLiveActivity.player;
        // Without a player the whole scrub is ignored, but onScrubStop still clears the flags.
        if (player == null) return;
        activity.scrubbing = true;
        // Read before the first preview seek below, which would move the current position.
        activity.seekAnchorMs = player.getCurrentPosition();
        activity.showTimeDelta = false;
        activity.pendingSeek = true;
        // A non-positive timeout keeps the controller up until onScrubStop sets it back.
        activity.playerView.setControllerShowTimeoutMs(-1);
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC);
        activity.onSeekPreview(position);
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        if (ChannelLiveActivity.player == null) return;
        activity.pendingSeek = true;
        activity.onSeekPreview(position);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        SimpleExoPlayer player = ChannelLiveActivity.player;
        // The flags are cleared even when the player is gone, so the activity never stays marked
        // as scrubbing.
        activity.scrubbing = false;
        activity.showTimeDelta = false;
        activity.pendingSeek = false;
        activity.playerView.setCustomErrorMessage(null);
        if (player == null) return;
        // Seeks after the scrub (keys, buttons) are exact again.
        player.setSeekParameters(SeekParameters.DEFAULT);
        // While paused the controller keeps the -1 timeout and stays visible.
        if (player.isPlaying()) {
            activity.playerView.setControllerShowTimeoutMs(ChannelLiveActivity.controllerTimeoutMs);
        }
    }
}
