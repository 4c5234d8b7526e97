package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * The player's media session, through which headset and remote buttons and the now-playing title
 * reach the player (see PlayerMediaSessionCallback).
 */
public final class BundleUtil extends MediaSessionCompat {
    /**
     * All four arguments pass unchanged to MediaSessionCompat. The receiver and the intent decide
     * where media button presses are delivered.
     */
    public BundleUtil(Context context, String tag, ComponentName mediaButtonReceiver, PendingIntent mediaButtonIntent) {
        super(context, tag, mediaButtonReceiver, mediaButtonIntent);
    }
}
