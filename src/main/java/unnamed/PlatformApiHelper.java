/*
 * Static helpers that each wrap one framework call on audio, keystore, drawable, DRM or StrictMode
 * objects, so callers reach these APIs through a single class.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.media.MediaDrm;
import android.os.StrictMode;
import android.security.keystore.KeyGenParameterSpec;

public abstract class PlatformApiHelper {
    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static KeyGenParameterSpec.Builder applyAes256KeySize(KeyGenParameterSpec.Builder builder) {
        // Sets a 256-bit key size on the same builder and returns it for chaining.
        return builder.setKeySize(256);
    }

    public static KeyGenParameterSpec.Builder newKeyGenBuilder(String str) {
        // str is the key alias; purposes 3 is PURPOSE_ENCRYPT (1) combined with PURPOSE_DECRYPT
        // (2).
        return new KeyGenParameterSpec.Builder(str, 3);
    }

    public static void setLayoutDirection(Drawable drawable, int direction) {
        drawable.setLayoutDirection(direction);
    }

    public static void setKeyStatusListener(MediaDrm mediaDrm, MediaDrm.OnKeyStatusChangeListener listener) {
        // A null handler delivers callbacks on the calling thread's looper; the expiration
        // listener below works the same way.
        mediaDrm.setOnKeyStatusChangeListener(listener, null);
    }

    public static void setExpirationListener(MediaDrm mediaDrm, MediaDrm.OnExpirationUpdateListener listener) {
        mediaDrm.setOnExpirationUpdateListener(listener, null);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }
}
