package unnamed;

import android.content.Context;

/**
 * Hands out the one {@link AppSettings} of the process, built on first use over the
 * application context so no activity is held.
 */
public final class SettingsProvider {

    private volatile AppSettings settings;

    public AppSettings getInstance(Context context) {
        AppSettings current = settings;
        if (current == null) {
            synchronized (this) {
                if (settings == null) {
                    settings = new AppSettings(context.getApplicationContext());
                }
                current = settings;
            }
        }
        return current;
    }
}
