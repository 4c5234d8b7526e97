/*
 * Stateless Player.Listener that relays the player's callbacks to static helper methods, passing
 * itself first and the event arguments unchanged after it. PlayerEventDispatcher receives most
 * events; EventListenerDispatcher receives onSeekProcessed and the three-argument
 * onTimelineChanged, and VideoSizeDispatcher receives the four-argument onVideoSizeChanged. Seven
 * callbacks have empty bodies, so those events stop here. Nothing is stored between calls, so no
 * call order is required.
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

import java.util.List;

public final class MultiScreenTwoThreeListener implements Player.Listener {
    /**
     * Public override of the protected Object.clone that only delegates; the class has no fields
     * for a copy to hold.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Delegates to Object.finalize; no resources are held here to release.
     */
    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerEventDispatcher.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        PlayerEventDispatcher.onAudioSessionIdChanged(this, audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerEventDispatcher.onAvailableCommandsChanged(this, commands);
    }

    /**
     * The raw List is passed through as received, with no element type checks.
     */
    @Override
    public final void onCues(List list) {
        PlayerEventDispatcher.onCues(this, list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerEventDispatcher.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        PlayerEventDispatcher.onDeviceVolumeChanged(this, volume, muted);
    }

    /**
     * Passes the Player and its batched Events object along with this listener.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
        PlayerEventDispatcher.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        PlayerEventDispatcher.onIsLoadingChanged(this, isLoading);
    }

    /**
     * Empty: changes in playing status reach no helper.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    /**
     * Empty; loading changes are relayed only through onIsLoadingChanged above.
     */
    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        PlayerEventDispatcher.onMediaItemTransition(this, mediaItem, reason);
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
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerEventDispatcher.onPlayWhenReadyChanged(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerEventDispatcher.onPlaybackParametersChanged(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        PlayerEventDispatcher.onPlaybackStateChanged(this, state);
    }

    /**
     * Empty: suppression reason changes are dropped.
     */
    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    /**
     * The ExoPlaybackException is forwarded, not thrown or handled here.
     */
    @Override
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        PlayerEventDispatcher.onPlayerError(this, exoPlaybackException);
    }

    /**
     * Empty; its two values are relayed separately by onPlayWhenReadyChanged and
     * onPlaybackStateChanged.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    /**
     * Both PositionInfo objects and the reason are forwarded in their original order.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        PlayerEventDispatcher.onPositionDiscontinuity(this, oldPosition, newPosition, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        PlayerEventDispatcher.onRenderedFirstFrame(this);
    }

    /**
     * Empty, like onShuffleModeEnabledChanged below: repeat and shuffle mode changes are dropped.
     */
    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Goes to EventListenerDispatcher, not PlayerEventDispatcher; moving it changes which helper
     * sees seeks.
     */
    @Override
    public final void onSeekProcessed() {
        EventListenerDispatcher.onSeekProcessed(this);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        PlayerEventDispatcher.onSkipSilenceEnabledChanged(this, enabled);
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
    public final void onTimelineChanged(Timeline timeline, int reason) {
        PlayerEventDispatcher.onTimelineChanged(this, timeline, reason);
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        PlayerEventDispatcher.onTracksChanged(this, trackGroupArray, trackSelectionArray);
    }

    /**
     * The four-number size form goes to VideoSizeDispatcher, while the VideoSize form at the end
     * goes to PlayerEventDispatcher, so a change to size handling may need both.
     */
    @Override
    public final void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
        VideoSizeDispatcher.onVideoSizeChanged(this, width, height, rotationDegrees, pixelRatio);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        PlayerEventDispatcher.onVolumeChanged(this, volume);
    }

    /**
     * Empty; only the overload with old and new PositionInfo is relayed.
     */
    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    /**
     * This overload adds a manifest object and goes to EventListenerDispatcher, whereas the
     * two-argument one goes to PlayerEventDispatcher.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        EventListenerDispatcher.onTimelineChanged(this, timeline, manifest, reason);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerEventDispatcher.onVideoSizeChanged(this, videoSize);
    }
}
