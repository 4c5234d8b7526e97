/*
 * Receives ExoPlayer Player.Listener callbacks and passes each one on to a static method of pQ, oQ
 * or J90, together with this listener and the callback's arguments. The class keeps no fields, so
 * its only behaviour is the choice of target for each callback. Seven callbacks have empty bodies,
 * so those events stop here.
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

public final class DefaultPlayerListener implements Player.Listener {
    /**
     * A public final override that only calls Object's clone, which keeps Object's own Cloneable
     * check in place.
     */
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Defers straight to Object.finalize, so collecting this listener triggers no extra work.
     */
    public final void finalize() throws Throwable {
        super.finalize();
    }

    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        pQ.a(this, audioAttributes);
    }

    public final void onAudioSessionIdChanged(int audioSessionId) {
        pQ.b(this, audioSessionId);
    }

    public final void onAvailableCommandsChanged(Player.Commands commands) {
        pQ.c(this, commands);
    }

    /**
     * Cue lists and static-metadata lists arrive as raw List types and are handed on unchanged.
     */
    public final void onCues(List list) {
        pQ.d(this, list);
    }

    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        pQ.e(this, deviceInfo);
    }

    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        pQ.f(this, volume, muted);
    }

    /**
     * Receives the player together with its batch of event flags and forwards both.
     */
    public final void onEvents(Player player, Player.Events events) {
        pQ.g(this, player, events);
    }

    public final void onIsLoadingChanged(boolean isLoading) {
        pQ.h(this, isLoading);
    }

    /**
     * Ignored here; only onPlayWhenReadyChanged and onPlaybackStateChanged forward play-state
     * changes.
     */
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    public final void onLoadingChanged(boolean isLoading) {
    }

    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        pQ.j(this, mediaItem, reason);
    }

    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        pQ.k(this, mediaMetadata);
    }

    public final void onMetadata(Metadata metadata) {
        pQ.l(this, metadata);
    }

    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        pQ.m(this, playWhenReady, reason);
    }

    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        pQ.n(this, playbackParameters);
    }

    public final void onPlaybackStateChanged(int state) {
        pQ.o(this, state);
    }

    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
        pQ.q(this, exoPlaybackException);
    }

    /**
     * Dropped, unlike the separate onPlayWhenReadyChanged and onPlaybackStateChanged callbacks,
     * which both forward.
     */
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    /**
     * Only this three-argument form forwards position discontinuities; the single-int overload
     * further down is empty.
     */
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        pQ.r(this, oldPosition, newPosition, reason);
    }

    public final void onRenderedFirstFrame() {
        pQ.s(this);
    }

    public final void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * Goes to oQ rather than pQ, as the three-argument onTimelineChanged also does.
     */
    public final void onSeekProcessed() {
        oQ.q(this);
    }

    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        pQ.v(this, enabled);
    }

    public final void onStaticMetadataChanged(List list) {
        pQ.w(this, list);
    }

    public final void onSurfaceSizeChanged(int width, int height) {
        pQ.x(this, width, height);
    }

    public final void onTimelineChanged(Timeline timeline, int reason) {
        pQ.y(this, timeline, reason);
    }

    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        pQ.z(this, trackGroupArray, trackSelectionArray);
    }

    /**
     * The four-number video size form goes to J90.c, while the VideoSize overload at the end goes
     * to pQ.A.
     */
    public final void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        J90.c(this, width, height, rotation, pixelRatio);
    }

    public final void onVolumeChanged(float volume) {
        pQ.B(this, volume);
    }

    public final void onPositionDiscontinuity(int reason) {
    }

    /**
     * Takes the extra manifest argument and forwards it with the timeline and reason to oQ.u,
     * separately from the two-argument form, which uses pQ.y.
     */
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        oQ.u(this, timeline, manifest, reason);
    }

    public final void onVideoSizeChanged(VideoSize videoSize) {
        pQ.A(this, videoSize);
    }
}
