package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.LinkedHashMap;

/**
 * The player's settings: the current source (uri and its format), the side-loaded subtitle
 * (documentUri) and the subtitle folder scope, and the stored resize mode, zoom, brightness,
 * auto-PiP and track choices. Resume positions per source are read from the private "positions"
 * file, which the player rewrites on release.
 */
public final class SettingsState {
    public final Context context;
    public final SharedPreferences prefs;
    public Uri uri;
    public String format;
    public Uri documentUri;
    public Uri scopeUri;
    public boolean askScope;
    public int resizeMode;
    public float scale;
    public int brightness;
    public boolean autoPip;
    public int audioTrack;
    public int audioTrackFfmpeg;
    public int subtitleTrack;
    /**
     * This is a raw map as deserialized, so its key and value types are whatever the player wrote.
     */
    public LinkedHashMap positions;

    public SettingsState(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("player_settings", Context.MODE_PRIVATE);
        String scope = prefs.getString("scopeUri", null);
        // No stored scope leaves scopeUri null.
        scopeUri = scope != null ? Uri.parse(scope) : null;
        askScope = prefs.getBoolean("askScope", true);
        resizeMode = prefs.getInt("resizeMode", 0);
        scale = prefs.getFloat("scale", 1.0f);
        // -1 keeps the system brightness.
        brightness = prefs.getInt("brightness", -1);
        autoPip = prefs.getBoolean("autoPip", false);
        // -1, the default for all three tracks, means no stored choice.
        audioTrack = prefs.getInt("audioTrack", -1);
        audioTrackFfmpeg = prefs.getInt("audioTrackFfmpeg", -1);
        subtitleTrack = prefs.getInt("subtitleTrack", -1);
        positions = loadPositions(context);
    }

    private static LinkedHashMap loadPositions(Context context) {
        try (FileInputStream stream = context.openFileInput("positions");
             ObjectInputStream objectStream = new ObjectInputStream(stream)) {
            // A wrong type in the file throws ClassCastException, which is caught below and gives
            // an empty map.
            return (LinkedHashMap) objectStream.readObject();
        } catch (Exception e) {
            // No file yet, or an unreadable one: start with no positions.
            return new LinkedHashMap();
        }
    }

    /**
     * A new source drops the subtitle of the previous one.
     */
    public void setSource(Context context, Uri uri, String format) {
        // Source, format and subtitle are kept only in this object and are never written to prefs.
        this.uri = uri;
        this.format = format;
        this.documentUri = null;
    }

    public void setDocumentUri(Uri documentUri) {
        this.documentUri = documentUri;
    }

    /**
     * Track choices use the encoding of PlayerActivity.getRendererOverrideGroup.
     */
    public void saveTrackSettings(int audioTrack, int audioTrackFfmpeg, int subtitleTrack, int resizeMode, float scale) {
        // Fields are set first, so reads from this object see the new values before apply()
        // finishes writing.
        this.audioTrack = audioTrack;
        this.audioTrackFfmpeg = audioTrackFfmpeg;
        this.subtitleTrack = subtitleTrack;
        this.resizeMode = resizeMode;
        this.scale = scale;
        // apply() writes in the background, without waiting.
        prefs.edit()
                .putInt("audioTrack", audioTrack)
                .putInt("audioTrackFfmpeg", audioTrackFfmpeg)
                .putInt("subtitleTrack", subtitleTrack)
                .putInt("resizeMode", resizeMode)
                .putFloat("scale", scale)
                .apply();
    }
}
