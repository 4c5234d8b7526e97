/*
 * Swaps DRM session references, acquiring the incoming session before releasing the outgoing one;
 * canReuseSession answers false for every session.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;

public abstract class DrmSessionUtil {
    public static boolean canReuseSession(DrmSession drmSession) {
        return false;
    }

    public static void replaceSession(DrmSession previousSession, DrmSession newSession) {
        // Returning early for one reference shared by both arguments avoids releasing a session
        // that is still wanted.
        if (previousSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.acquire(null);
        }
        if (previousSession != null) {
            previousSession.release(null);
        }
    }
}
