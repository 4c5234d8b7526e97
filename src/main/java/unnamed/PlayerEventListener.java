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

import java.util.List;

/**
 * Player.Listener that forwards each callback to a static dispatcher, passing itself as the first
 * argument.
 */
public final class PlayerEventListener implements Player.Listener {
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerEventDispatcher.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        PlayerEventDispatcher.onAudioSessionIdChanged(this, i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerEventDispatcher.onAvailableCommandsChanged(this, commands);
    }

    @Override
    public final void onCues(List list) {
        PlayerEventDispatcher.onCues(this, list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerEventDispatcher.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean muted) {
        PlayerEventDispatcher.onDeviceVolumeChanged(this, i, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        PlayerEventDispatcher.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        PlayerEventDispatcher.onIsLoadingChanged(this, isLoading);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        PlayerEventDispatcher.onMediaItemTransition(this, mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventDispatcher.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        PlayerEventDispatcher.onMetadata(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int i) {
        PlayerEventDispatcher.onPlayWhenReadyChanged(this, playWhenReady, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerEventDispatcher.onPlaybackParametersChanged(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        PlayerEventDispatcher.onPlaybackStateChanged(this, i);
    }

    @Override
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        PlayerEventDispatcher.onPlayerError(this, exoPlaybackException);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
        PlayerEventDispatcher.onPositionDiscontinuity(this, oldPosition, newPosition, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        PlayerEventDispatcher.onRenderedFirstFrame(this);
    }

    @Override
    public final void onSeekProcessed() {
        // Seek-processed goes to SeekEventDispatcher rather than PlayerEventDispatcher.
        SeekEventDispatcher.onSeekProcessed(this);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        PlayerEventDispatcher.onSkipSilenceEnabledChanged(this, skipSilenceEnabled);
    }

    @Override
    public final void onStaticMetadataChanged(List list) {
        PlayerEventDispatcher.onStaticMetadataChanged(this, list);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        PlayerEventDispatcher.onSurfaceSizeChanged(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        PlayerEventDispatcher.onTimelineChanged(this, timeline, i);
    }

    /**
     * This three-argument overload routes to SeekEventDispatcher, while the two-argument one above
     * uses PlayerEventDispatcher.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object obj, int i) {
        SeekEventDispatcher.onTimelineChanged(this, timeline, obj, i);
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        PlayerEventDispatcher.onTracksChanged(this, trackGroupArray, trackSelectionArray);
    }

    /**
     * The four-argument size callback routes to VideoSizeDispatcher; the VideoSize overload below
     * uses PlayerEventDispatcher.
     */
    @Override
    public final void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
        VideoSizeDispatcher.onVideoSizeChanged(this, width, height, rotationDegrees, pixelRatio);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerEventDispatcher.onVideoSizeChanged(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float f) {
        PlayerEventDispatcher.onVolumeChanged(this, f);
    }

    /**
     * Overridden only to narrow to final; behaviour is Object.clone, which throws
     * CloneNotSupportedException since this class does not implement Cloneable.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Overridden only to make it final; it just calls the inherited finalize.
     */
    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * The callbacks from here down are deliberately empty, so these events are dropped and never
     * reach any dispatcher.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    /**
     * Playback state still arrives through onPlaybackStateChanged and onPlayWhenReadyChanged,
     * which are forwarded above.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int i) {
    }

    /**
     * Only the three-argument discontinuity overload is forwarded; this one-argument form is
     * ignored.
     */
    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }
}
