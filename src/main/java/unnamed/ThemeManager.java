package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Switches the app between the light and dark theme (AppCompatDelegate.MODE_NIGHT_NO = 1,
 * MODE_NIGHT_YES = 2, MODE_NIGHT_FOLLOW_SYSTEM = -1) as the "theme_control" setting says.
 */
public final class ThemeManager {

    private ThemeManager() {
    }

    /**
     * The mode is passed through without a check, so callers must pass one of AppCompatDelegate's
     * night modes.
     */
    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
