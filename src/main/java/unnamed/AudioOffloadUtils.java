/*
 * Offers enable and disable entry points for audio offload that accept a listener and flag but do
 * nothing.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;

public abstract class AudioOffloadUtils {

    public static void enableOffload(ExoPlayer.AudioOffloadListener listener, boolean enabled) {
        // No-op.
    }

    public static void disableOffload(ExoPlayer.AudioOffloadListener listener, boolean enabled) {
        // No-op.
    }


}
