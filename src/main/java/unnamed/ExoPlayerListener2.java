/*
 * Receives ExoPlayer events and forwards most of them to static methods. Each call passes the
 * listener itself, then the callback's arguments unchanged. Most events go to
 * PlayerEventDispatcher; a few overloads go to PlayerEventDispatcherExtra or VideoSizeDispatcher.
 * Several callbacks have empty bodies and drop their events. The class holds no fields, so a
 * dispatcher learns only the listener and the arguments of each event.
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

public final class ExoPlayerListener2 implements Player.Listener {

    /**
     * Both clone and finalize only call the Object versions. Since the class does not implement
     * Cloneable, clone still throws CloneNotSupportedException.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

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
    public final void onDeviceVolumeChanged(int i, boolean z) {
        PlayerEventDispatcher.onDeviceVolumeChanged(this, i, z);
    }

    /**
     * Receives the player together with the set of events reported in one round, and forwards both
     * unchanged.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
        PlayerEventDispatcher.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        PlayerEventDispatcher.onIsLoadingChanged(this, z);
    }

    /**
     * Left empty, so changes between playing and not playing are not forwarded from here.
     */
    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    /**
     * Left empty; only onIsLoadingChanged forwards loading changes.
     */
    @Override
    public final void onLoadingChanged(boolean z) {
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
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        PlayerEventDispatcher.onPlayWhenReadyChanged(this, z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerEventDispatcher.onPlaybackParametersChanged(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        PlayerEventDispatcher.onPlaybackStateChanged(this, i);
    }

    /**
     * Left empty, so playback suppression changes are dropped.
     */
    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        PlayerEventDispatcher.onPlayerError(this, exoPlaybackException);
    }

    /**
     * Left empty; the play-when-ready flag and playback state reach the dispatcher through their
     * own callbacks above.
     */
    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    /**
     * Only this overload, which carries old and new positions, is forwarded. The one-argument
     * overload further down is empty.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        PlayerEventDispatcher.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        PlayerEventDispatcher.onRenderedFirstFrame(this);
    }

    /**
     * Left empty, so repeat mode changes are dropped.
     */
    @Override
    public final void onRepeatModeChanged(int i) {
    }

    /**
     * Sent to PlayerEventDispatcherExtra rather than PlayerEventDispatcher.
     */
    @Override
    public final void onSeekProcessed() {
        PlayerEventDispatcherExtra.onSeekProcessed(this);
    }

    /**
     * Left empty, so shuffle changes are dropped.
     */
    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        PlayerEventDispatcher.onSkipSilenceEnabledChanged(this, z);
    }

    @Override
    public final void onStaticMetadataChanged(List list) {
        PlayerEventDispatcher.onStaticMetadataChanged(this, list);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        PlayerEventDispatcher.onSurfaceSizeChanged(this, i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        PlayerEventDispatcher.onTimelineChanged(this, timeline, i);
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        PlayerEventDispatcher.onTracksChanged(this, trackGroupArray, trackSelectionArray);
    }

    /**
     * The four-number overload goes to VideoSizeDispatcher. The VideoSize overload at the end of
     * the class goes to PlayerEventDispatcher.
     */
    @Override
    public final void onVideoSizeChanged(int i, int i2, int i3, float f) {
        VideoSizeDispatcher.onVideoSizeChanged(this, i, i2, i3, f);
    }

    @Override
    public final void onVolumeChanged(float f) {
        PlayerEventDispatcher.onVolumeChanged(this, f);
    }

    /**
     * Left empty; position changes are forwarded only by the overload that takes two PositionInfo
     * values.
     */
    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    /**
     * The overload that also carries a manifest object goes to PlayerEventDispatcherExtra. The
     * two-argument form goes to PlayerEventDispatcher.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object obj, int i) {
        PlayerEventDispatcherExtra.onTimelineChanged(this, timeline, obj, i);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerEventDispatcher.onVideoSizeChanged(this, videoSize);
    }
}
