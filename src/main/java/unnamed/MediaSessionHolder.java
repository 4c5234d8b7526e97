/*
 * Wraps a platform MediaSession, handing it straight to the ControllerInfoCallback constructor.
 */
package unnamed;

import android.media.session.MediaSession;

public final class MediaSessionHolder extends ControllerInfoCallback {
    public MediaSessionHolder(MediaSession mediaSession) {
        super(mediaSession);
    }
}
