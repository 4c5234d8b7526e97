package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.galvilix.player.CustomPlayerUI.CustomStyledPlayerView;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;

import java.io.File;
import java.util.Locale;

/**
 * Small helpers of the player screens: on-screen messages, time texts, button state, volume keys
 * with a loudness boost past the maximum, and local-file checks.
 */
public final class PlayerUtils {
    /**
     * Boost steps past the stream maximum, each adding 2 dB through PlayerActivity's
     * LoudnessEnhancer.
     */
    public static int boostLevel;

    private PlayerUtils() {
    }

    /**
     * True for a file or content source that can be opened on this device.
     */
    public static boolean isLocalUri(Context context, Uri uri) {
        if (uri == null) return false;
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            // A file URI counts only if the file exists at this moment; a URI without a path is
            // not local.
            return uri.getPath() != null && new File(uri.getPath()).exists();
        }
        if ("content".equals(scheme)) {
            // Opening a descriptor shows the provider can serve the document, and
            // try-with-resources closes it at once; any exception counts as not local.
            try (android.content.res.AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                return fd != null;
            } catch (Exception e) {
                return false;
            }
        }
        // Every other scheme, http included, is never local.
        return false;
    }

    /**
     * A disabled button stays visible but dimmed.
     */
    public static void setButtonEnabled(Context context, ImageButton button, boolean enabled) {
        if (button == null) return;
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /**
     * Signed seek offset, e.g. 65000 gives "+1:05" and -3723000 gives "-1:02:03".
     */
    public static String formatOffset(long offsetMs) {
        return (offsetMs < 0 ? "-" : "+") + formatPosition(Math.abs(offsetMs));
    }

    /**
     * Position as m:ss, or h:mm:ss from one hour; negative values count as 0.
     */
    public static String formatPosition(long positionMs) {
        // Whole seconds, truncated: 1999 ms shows as 0:01.
        long seconds = Math.max(0, positionMs) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        // Minutes are unpadded below an hour, e.g. 65000 ms gives 1:05, and 3723000 ms gives
        // 1:02:03.
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /**
     * Steps the music volume and shows it. Past the maximum a fresh press (first, not a key
     * repeat) raises the loudness boost instead, shown highlighted; lowering takes the boost back
     * first.
     */
    public static void adjustVolume(AudioManager audioManager, CustomStyledPlayerView playerView, boolean up, boolean first) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        // At the stream maximum a raise only feeds the boost, and only while an enhancer exists;
        // key repeats do not climb, and 10 steps cap it.
        if (up && volume >= max && enhancer != null) {
            if (first && boostLevel < 10) boostLevel++;
        } else if (!up && boostLevel > 0) {
            boostLevel--;
        } else {
            // Flag 0 shows no system volume panel; the level is read back because the system
            // decides where the step lands.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (enhancer != null) {
            try {
                // Target gain is in millibels: level 3 gives 600 mB, 6 dB, and the cap of 10 gives
                // 20 dB. A runtime failure of the effect is logged, and the volume text still
                // shows.
                enhancer.setTargetGain(boostLevel * 200);
                enhancer.setEnabled(boostLevel > 0);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // For example "15 +3" at the maximum with three boost steps.
        String text = boostLevel > 0 ? volume + " +" + boostLevel : String.valueOf(volume);
        playerView.setCustomErrorMessage(playerView.getContext().getString(R.string.player_volume, text));
        playerView.setHighlight(boostLevel > 0);
    }

    /**
     * The display name of a document or the last segment of any other URI.
     */
    public static String getSubtitleLabel(Context context, Uri uri) {
        // Only content URIs are queried; no row or a null name falls back to the last path
        // segment.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) return name;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri.getLastPathSegment();
    }

    public static void showMessage(StyledPlayerView view, String text) {
        showTimedMessage(view, text, 1200L);
    }

    /**
     * Shows text in the view's message slot and clears it after durationMs; a newer message
     * restarts the delay.
     */
    public static void showTimedMessage(StyledPlayerView view, String text, long durationMs) {
        // The custom view's hide runnable is one shared instance, which lets removeCallbacks
        // cancel the hide still pending from an earlier message.
        Runnable hide = view instanceof CustomStyledPlayerView
                ? ((CustomStyledPlayerView) view).hideMessageRunnable
                : () -> view.setCustomErrorMessage(null);
        view.removeCallbacks(hide);
        view.setCustomErrorMessage(text);
        view.postDelayed(hide, durationMs);
    }
}
