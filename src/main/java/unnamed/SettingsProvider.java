package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out the {@link AppSettings} over the running application's "config_pref" store. The
 * store is looked up on each call (Android caches it), so a new application, as each test run
 * starts, never reads the last one's settings.
 */
public final class SettingsProvider {

    private volatile AppSettings settings;

    public AppSettings getInstance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("config_pref", Context.MODE_PRIVATE);
        AppSettings current = settings;
        // Comparing references: a new application hands out a different store object, which builds
        // new settings. Two threads may each build one; the last write stays.
        if (current == null || current.prefs != prefs) {
            current = new AppSettings(prefs);
            settings = current;
        }
        return current;
    }
}
