/*
 * Drives a PlayerActivity from ExoPlayer events by writing its fields. An error stores lastError
 * and bumps errorCount, and each retry also bumps retryCount. Reaching STATE_READY clears all
 * three, so the retry limit counts only failures in a row. A retry posts startPlayback to the
 * player view rather than calling it directly, and giving up passes the exception to
 * showPlaybackError. The listener also reads the static PlayerActivity.player and
 * PlayerActivity.isNetworkSource, so those must describe the current source whenever callbacks
 * arrive.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;

import java.util.List;

/**
 * The player screen's Player.Listener. Loading state, the keep-screen-on flag and the
 * picture-in-picture play/pause action follow the player, and playback errors are retried (a 403
 * once more with the browser user agent, other source errors up to MAX_RETRIES times) before the
 * error bar shows. Every callback also runs the interface's own default.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Limits retries between two READY states. For example, with retryCount at 0, 1 and 2 a
     * network source error restarts playback, and the fourth error in a row is shown. A 403 retry
     * also raises retryCount, so after one only two source retries remain.
     */
    public static final int MAX_RETRIES = 3;

    /**
     * The activity owns every counter and flag this listener reads or writes.
     */
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(i, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        Player.Listener.super.onPlaybackStateChanged(i);
        // STATE_IDLE matches no branch, so the loading indicator keeps whatever visibility it had.
        PlayerActivity activity = this.activity;
        if (i == Player.STATE_BUFFERING) {
            activity.setLoadingVisible(true);
        } else if (i == Player.STATE_READY) {
            activity.setLoadingVisible(false);
            // A source that plays gets a fresh set of retries for later errors.
            activity.errorCount = 0;
            activity.retryCount = 0;
            activity.lastError = null;
            // The static player can be null between a release and a restart, so the subtitle
            // margin is only updated when a player exists.
            if (PlayerActivity.player != null) {
                activity.updateSubtitleMargin(PlayerActivity.player.getVideoFormat());
            }
        } else if (i == Player.STATE_ENDED) {
            activity.setLoadingVisible(false);
            // Once playback ends the controls are forced visible, since nothing else is playing to
            // bring them up.
            activity.playerView.showController();
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        Player.Listener.super.onPlayerError(exoPlaybackException);
        PlayerActivity activity = this.activity;
        activity.lastError = exoPlaybackException;
        // errorCount grows on every error, while retryCount grows only when a restart is actually
        // scheduled.
        activity.errorCount++;
        boolean retry;
        // useDesktopAgent stays true after the first 403, so a second 403 falls through to the
        // general rule below instead of looping on the agent switch.
        if (PlayerActivity.getHttpErrorCode(exoPlaybackException) == 403 && !activity.useDesktopAgent) {
            // Some servers refuse the app's agent but serve a browser.
            activity.useDesktopAgent = true;
            retry = true;
        } else {
            // Only source errors from network sources under the limit are retried; renderer or
            // unexpected errors, and local files, go straight to the error display.
            retry = exoPlaybackException.type == ExoPlaybackException.TYPE_SOURCE
                    && PlayerActivity.isNetworkSource && activity.retryCount < MAX_RETRIES;
        }
        if (retry) {
            activity.retryCount++;
            activity.hideErrorOnLoad = false;
            // The player is released by the restart, which must not run inside its own callback.
            activity.playerView.post(activity::startPlayback);
        } else {
            // The spinner is hidden first so it does not stay over the error message.
            activity.setLoadingVisible(false);
            activity.showPlaybackError(exoPlaybackException);
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
        // A scrub preview seeks again only once the previous seek has shown its frame.
        activity.pendingSeek = true;
    }

    @Override
    public final void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public final void onStaticMetadataChanged(List list) {
        Player.Listener.super.onStaticMetadataChanged(list);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object obj, int i) {
        Player.Listener.super.onTimelineChanged(timeline, obj, i);
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        Player.Listener.super.onTracksChanged(trackGroupArray, trackSelectionArray);
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
        Player.Listener.super.onVideoSizeChanged(width, height, rotationDegrees, pixelRatio);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public final void onVolumeChanged(float f) {
        Player.Listener.super.onVolumeChanged(f);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * The screen stays on while playing, and the picture-in-picture window offers the opposite
     * action. The callbacks below this one are deliberately empty.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        PlayerActivity activity = this.activity;
        activity.playerView.setKeepScreenOn(isPlaying);
        // The builder is null until picture-in-picture has been set up, and then the action update
        // is skipped.
        if (activity.pipParamsBuilder != null) {
            if (isPlaying) {
                // While playing, the window offers pause; the else branch below offers play once
                // playback stops for any reason.
                activity.updatePipActions(R.drawable.ic_pause_24dp, R.string.exo_controls_pause_description, MediaControlReceiver.CONTROL_PAUSE, MediaControlReceiver.CONTROL_PAUSE);
            } else {
                activity.updatePipActions(R.drawable.ic_play_arrow_24dp, R.string.exo_controls_play_description, MediaControlReceiver.CONTROL_PLAY, MediaControlReceiver.CONTROL_PLAY);
            }
        }
        // With no overlay open, the controls hide after 5000 ms while playing and never hide on
        // their own while paused, since a non-positive timeout turns auto-hide off. When an
        // overlay is active, the timeout set elsewhere is kept.
        if (!activity.overlayActive) {
            activity.playerView.setControllerShowTimeoutMs(isPlaying ? 5000 : -1);
        }
    }

    /**
     * Loading state comes through onIsLoadingChanged instead, which only forwards to the interface
     * default.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    /**
     * Playback state still arrives through onPlaybackStateChanged and onPlayWhenReadyChanged,
     * which are handled above.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int i) {
    }

    /**
     * Position jumps arrive through the three-argument onPositionDiscontinuity above, which also
     * only runs the default.
     */
    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    /**
     * Repeat and shuffle modes do not affect the player screen, so the next two callbacks do
     * nothing.
     */
    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }
}
