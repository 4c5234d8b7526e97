/*
 * Exposes a session's settable track state plus its PlaybackStateCompat and PlayerSession2.
 */
package unnamed;

import android.support.v4.media.session.PlaybackStateCompat;

public interface PlaybackSessionHolder {
  void setTrackState(PlatformWrapper trackState);

  PlatformWrapper getTrackState();

  PlaybackStateCompat getPlaybackState();

  PlayerSession2 getPlayerSession();
}
