/*
 * Implements Player.Listener callbacks as final methods that either do nothing or forward the call
 * to a static helper, passing this listener first. Most go to PlayerEventDispatcher.
 * Seek-processed and the three-argument timeline callback go to SeekEventDispatcher, and the
 * four-argument video-size callback goes to VideoSizeDispatcher. Seven callbacks have empty
 * bodies, so those events stop here, and clone and finalize only delegate to Object.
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

/**
 * Holds no state; each forward passes this, so the helper receives the same listener instance the
 * player invoked.
 */
public final class ForwardingPlayerListener implements Player.Listener {
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerEventDispatcher.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioSessionIdChanged(int i) {
        PlayerEventDispatcher.onAudioSessionIdChanged(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerEventDispatcher.onAvailableCommandsChanged(this, commands);
    }

    /**
     * The raw-typed list is passed on as the same reference, whatever its element type.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(List list) {
        PlayerEventDispatcher.onCues(this, list);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerEventDispatcher.onDeviceInfoChanged(this, deviceInfo);
    }

    /**
     * The new device volume and the muted flag are forwarded together in one call.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceVolumeChanged(int i, boolean z) {
        PlayerEventDispatcher.onDeviceVolumeChanged(this, i, z);
    }

    /**
     * The player reports onEvents after the individual callbacks of the same batch, so the
     * dispatcher sees both the single events and this summary.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        PlayerEventDispatcher.onEvents(this, player, events);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsLoadingChanged(boolean z) {
        PlayerEventDispatcher.onIsLoadingChanged(this, z);
    }

    /**
     * Left empty, so playing-state changes are not forwarded; code that needs them must read the
     * player or rely on the forwarded onEvents.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsPlayingChanged(boolean z) {
    }

    /**
     * Empty because the player also reports this change through onIsLoadingChanged, which is
     * forwarded; forwarding both would deliver it twice.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onLoadingChanged(boolean z) {
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        PlayerEventDispatcher.onMediaItemTransition(this, mediaItem, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventDispatcher.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMetadata(Metadata metadata) {
        PlayerEventDispatcher.onMetadata(this, metadata);
    }

    /**
     * The boolean is the new playWhenReady value and the int is the change reason; both go on
     * unchanged.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        PlayerEventDispatcher.onPlayWhenReadyChanged(this, z, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerEventDispatcher.onPlaybackParametersChanged(this, playbackParameters);
    }

    /**
     * The int is one of Player's STATE_ constants, forwarded as received.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int i) {
        PlayerEventDispatcher.onPlaybackStateChanged(this, i);
    }

    /**
     * Empty, so playback-suppression reason changes are dropped at this listener.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override // com.google.android.exoplayer2.Player.EventListener, com.google.android.exoplayer2.Player.Listener
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        PlayerEventDispatcher.onPlayerError(this, exoPlaybackException);
    }

    /**
     * Empty because the same change also arrives through onPlayWhenReadyChanged and
     * onPlaybackStateChanged, both of which are forwarded.
     */
    @Override // com.google.android.exoplayer2.Player.EventListener, com.google.android.exoplayer2.Player.Listener
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    /**
     * Only the reason code arrives here. The three-argument overload carries the old and new
     * positions, and that is the one forwarded.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(int i) {
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        PlayerEventDispatcher.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener, com.google.android.exoplayer2.Player.Listener
    public final void onRenderedFirstFrame() {
        PlayerEventDispatcher.onRenderedFirstFrame(this);
    }

    /**
     * Empty, so repeat-mode changes are not passed on from this listener.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRepeatModeChanged(int i) {
    }

    /**
     * Unlike most callbacks, this one goes to SeekEventDispatcher rather than
     * PlayerEventDispatcher.
     */
    @Override // com.google.android.exoplayer2.Player.EventListener, com.google.android.exoplayer2.Player.Listener
    public final void onSeekProcessed() {
        SeekEventDispatcher.onSeekProcessed(this);
    }

    /**
     * Empty, so shuffle-mode changes are not passed on either.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean z) {
        PlayerEventDispatcher.onSkipSilenceEnabledChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onStaticMetadataChanged(List list) {
        PlayerEventDispatcher.onStaticMetadataChanged(this, list);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSurfaceSizeChanged(int i, int i2) {
        PlayerEventDispatcher.onSurfaceSizeChanged(this, i, i2);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int i) {
        PlayerEventDispatcher.onTimelineChanged(this, timeline, i);
    }

    /**
     * This overload also carries the manifest object and goes to SeekEventDispatcher, while the
     * two-argument one goes to PlayerEventDispatcher, so both helpers receive timeline changes.
     */
    @Override // com.google.android.exoplayer2.Player.EventListener, com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, Object obj, int i) {
        SeekEventDispatcher.onTimelineChanged(this, timeline, obj, i);
    }

    @Override // com.google.android.exoplayer2.Player.EventListener, com.google.android.exoplayer2.Player.Listener
    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        PlayerEventDispatcher.onTracksChanged(this, trackGroupArray, trackSelectionArray);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerEventDispatcher.onVideoSizeChanged(this, videoSize);
    }

    /**
     * Width, height, rotation degrees and pixel aspect ratio arrive as separate values and go to
     * VideoSizeDispatcher. The VideoSize overload above goes to PlayerEventDispatcher instead.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(int i, int i2, int i3, float f) {
        VideoSizeDispatcher.onVideoSizeChanged(this, i, i2, i3, f);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVolumeChanged(float f) {
        PlayerEventDispatcher.onVolumeChanged(this, f);
    }

    /**
     * Delegates to Object.clone. Since the class does not implement Cloneable, that call throws
     * CloneNotSupportedException.
     */
    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Only delegates to Object.finalize, so no cleanup of its own runs when the listener is
     * collected.
     */
    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        super.finalize();
    }
}
