/*
 * Implements ExoPlayer's Player.Listener by handing each callback it handles, with itself as first
 * argument, to a same-named static method, mostly on PlayerEventDispatcher; onSeekProcessed and
 * the three-argument onTimelineChanged go to SeekEventDispatcher, and the four-argument
 * onVideoSizeChanged goes to VideoSizeDispatcher. Callbacks with empty bodies drop their events,
 * and the class keeps no state of its own.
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

public final class PlayerListenerForwarder implements Player.Listener {
  /**
   * Calls Object.clone; as the class does not implement Cloneable, this throws
   * CloneNotSupportedException.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /**
   * Public override that only defers to Object.finalize, adding no cleanup.
   */
  @Override
  public void finalize() throws Throwable {
    super.finalize();
  }

  @Override
  public void onAudioAttributesChanged(AudioAttributes attributes) {
    PlayerEventDispatcher.onAudioAttributesChanged(this, attributes);
  }

  @Override
  public void onAudioSessionIdChanged(int i) {
    PlayerEventDispatcher.onAudioSessionIdChanged(this, i);
  }

  @Override
  public void onAvailableCommandsChanged(Player.Commands commands) {
    PlayerEventDispatcher.onAvailableCommandsChanged(this, commands);
  }

  @Override
  public void onCues(List cues) {
    PlayerEventDispatcher.onCues(this, cues);
  }

  @Override
  public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    PlayerEventDispatcher.onDeviceInfoChanged(this, deviceInfo);
  }

  /**
   * Passes the device volume and mute flag on unchanged.
   */
  @Override
  public void onDeviceVolumeChanged(int i, boolean muted) {
    PlayerEventDispatcher.onDeviceVolumeChanged(this, i, muted);
  }

  /**
   * Gets the player and the batched event flags after each round of individual callbacks.
   */
  @Override
  public void onEvents(Player player, Player.Events events) {
    PlayerEventDispatcher.onEvents(this, player, events);
  }

  @Override
  public void onIsLoadingChanged(boolean isLoading) {
    PlayerEventDispatcher.onIsLoadingChanged(this, isLoading);
  }

  /**
   * Empty, so is-playing changes reach no dispatcher; code that needs them must derive them from
   * the forwarded onEvents or state callbacks.
   */
  @Override
  public void onIsPlayingChanged(boolean isPlaying) {
  }

  /**
   * Empty; loading changes still go out through onIsLoadingChanged above.
   */
  @Override
  public void onLoadingChanged(boolean isLoading) {
  }



  @Override
  public void onMediaItemTransition(MediaItem mediaItem, int i) {
    PlayerEventDispatcher.onMediaItemTransition(this, mediaItem, i);
  }

  @Override
  public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    PlayerEventDispatcher.onMediaMetadataChanged(this, mediaMetadata);
  }

  @Override
  public void onMetadata(Metadata metadata) {
    PlayerEventDispatcher.onMetadata(this, metadata);
  }

  @Override
  public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    PlayerEventDispatcher.onPlayWhenReadyChanged(this, playWhenReady, reason);
  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    PlayerEventDispatcher.onPlaybackParametersChanged(this, playbackParameters);
  }

  @Override
  public void onPlaybackStateChanged(int i) {
    PlayerEventDispatcher.onPlaybackStateChanged(this, i);
  }

  /**
   * Empty, so suppression-reason changes are dropped.
   */
  @Override
  public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

  }

  @Override
  public void onPlayerError(ExoPlaybackException error) {
    PlayerEventDispatcher.onPlayerError(this, error);
  }

  /**
   * Empty; its two values are forwarded separately by onPlayWhenReadyChanged and
   * onPlaybackStateChanged.
   */
  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

  }

  /**
   * Only this three-argument form, carrying old and new positions and the reason, is forwarded;
   * the reason-only overload below is empty.
   */
  @Override
  public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
    PlayerEventDispatcher.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
  }

  @Override
  public void onPositionDiscontinuity(int reason) {
  }

  @Override
  public void onRenderedFirstFrame() {
    PlayerEventDispatcher.onRenderedFirstFrame(this);
  }

  /**
   * Empty, so repeat mode changes are dropped.
   */
  @Override
  public void onRepeatModeChanged(int repeatMode) {

  }

  /**
   * Sent to SeekEventDispatcher, not PlayerEventDispatcher.
   */
  @Override
  public void onSeekProcessed() {
    SeekEventDispatcher.onSeekProcessed(this);
  }

  /**
   * Empty, so shuffle changes are dropped.
   */
  @Override
  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

  }

  @Override
  public void onSkipSilenceEnabledChanged(boolean z) {
    PlayerEventDispatcher.onSkipSilenceEnabledChanged(this, z);
  }

  @Override
  public void onStaticMetadataChanged(List list) {
    PlayerEventDispatcher.onStaticMetadataChanged(this, list);
  }

  @Override
  public void onSurfaceSizeChanged(int i, int i2) {
    PlayerEventDispatcher.onSurfaceSizeChanged(this, i, i2);
  }

  @Override
  public void onTimelineChanged(Timeline timeline, int i) {
    PlayerEventDispatcher.onTimelineChanged(this, timeline, i);
  }

  /**
   * This overload, with a manifest object, goes to SeekEventDispatcher, while the two-argument one
   * goes to PlayerEventDispatcher.
   */
  @Override
  public void onTimelineChanged(Timeline timeline, Object obj, int i) {
    SeekEventDispatcher.onTimelineChanged(this, timeline, obj, i);
  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    PlayerEventDispatcher.onTracksChanged(this, trackGroupArray, trackSelectionArray);
  }

  /**
   * The width, height, unapplied rotation and pixel ratio form goes to VideoSizeDispatcher; the
   * VideoSize form below goes to PlayerEventDispatcher.
   */
  @Override
  public void onVideoSizeChanged(int i, int i2, int i3, float f) {
    VideoSizeDispatcher.onVideoSizeChanged(this, i, i2, i3, f);
  }

  @Override
  public void onVideoSizeChanged(VideoSize videoSize) {
    PlayerEventDispatcher.onVideoSizeChanged(this, videoSize);
  }

  @Override
  public void onVolumeChanged(float f) {
    PlayerEventDispatcher.onVolumeChanged(this, f);
  }
}
