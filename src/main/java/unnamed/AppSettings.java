package unnamed;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * The "config_pref" settings: what the remote config (or the splash DNS probe) saved, such as
 * the base URL in "burl", the branding, the content-loading mode, the parental and VPN rules,
 * and the TMDB and OpenSubtitles keys. Reached through {@link #Companion}.
 */
public final class AppSettings {

    /**
     * The constructor is package-private, so code outside this package reaches the settings only
     * through this provider.
     */
    public static final SettingsProvider Companion = new SettingsProvider();

    private static final String VPN_ALERT_TITLE = "VPN/Network sniffing detected";
    private static final String VPN_ALERT_MESSAGE =
            "For security reasons, this app cannot run with VPN or network monitoring tools.";

    public final SharedPreferences prefs;

    AppSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The panel's base URL, with no trailing slash; "" until a config or DNS probe saved one.
     */
    public String getServerUrl() {
        return prefs.getString("burl", "");
    }

    public String getLogoUrl() {
        return prefs.getString("logo_url", "");
    }

    public String getBackgroundImageUrl() {
        return prefs.getString("theme_background", "");
    }

    /**
     * 1 for the dark theme; only the exact value "dark" selects it, anything else gives 0.
     */
    public int getThemeMode() {
        // The match is exact and case-sensitive: "Dark" or " dark" both give 0.
        return "dark".equals(prefs.getString("theme_control", "")) ? 1 : 0;
    }

    /**
     * TV and mobile devices keep separate loading modes, so the key follows the device type.
     * Per-type mode ("load each") lets the user choose which catalogues to download in full.
     */
    public boolean isLoadEach() {
        // The key is chosen on every call, so changing AppState.isRunningOnTv switches which
        // stored mode is read.
        return prefs.getBoolean(AppState.isRunningOnTv ? "tv_load_each" : "mob_load_each", false);
    }

    /**
     * Load-all mode fetches the categories and latest lists at start and each category's streams
     * on demand from the panel.
     */
    public boolean isLoadAllAtOnce() {
        return !isLoadEach();
    }

    public boolean isDownloadsAllowed() {
        // Downloads count as allowed while the config has never set the key.
        return prefs.getBoolean("allowed_downloads", true);
    }

    /**
     * The locked flag that a category matching a lock word gets on every parse.
     */
    public boolean getLockedCategoryDefault() {
        return prefs.getBoolean("adult_lock", false);
    }

    /**
     * Whether categories matching a lock word are left out of the visible lists.
     */
    public boolean isHideCategories() {
        return prefs.getBoolean("hide_adult", false);
    }

    public String[] getHiddenCategoryKeywords() {
        return getStringArray("words_lock");
    }

    public String getAdultPin() {
        return prefs.getString("adult_pin", "");
    }

    public boolean isVpnDetectionEnabled() {
        // Detection is on while the key is absent.
        return prefs.getBoolean("vpn_detection_enabled", true);
    }

    public String[] getBlockedPackages() {
        return getStringArray("blocked_packages");
    }

    public String getVpnAlertTitle() {
        // The built-in title and message apply only when the key is absent. A stored empty string
        // is returned as is.
        return prefs.getString("vpn_alert_title", VPN_ALERT_TITLE);
    }

    public String getVpnAlertMessage() {
        return prefs.getString("vpn_alert_message", VPN_ALERT_MESSAGE);
    }

    /**
     * The user's own OpenSubtitles key wins over the one from the remote config.
     */
    public String getApiKey() {
        String userKey = prefs.getString("os_user_key", "");
        // An empty user key falls back as well as a missing one. Clearing the field to "" brings
        // the remote key back.
        return userKey.isEmpty() ? prefs.getString("os_firebase_key", "") : userKey;
    }

    /**
     * A stored language wins; otherwise the device's language, and "en" if that is empty.
     */
    public String getOpenSubsLanguage() {
        String language = prefs.getString("os_language", "");
        if (language.isEmpty()) {
            // The locale is read at call time, so a change of device language takes effect without
            // saving anything.
            language = java.util.Locale.getDefault().getLanguage();
        }
        return language.isEmpty() ? "en" : language;
    }

    /**
     * The key and switch the remote config hands out; the user's own key still wins.
     */
    public void setOpenSubtitles(String key, boolean active) {
        prefs.edit().putString("os_firebase_key", key).putBoolean("os_firebase_active", active).apply();
    }

    public void setOpenSubsEnabled(boolean enabled) {
        prefs.edit().putBoolean("os_enabled", enabled).apply();
    }

    public void setOpenSubsUsername(String username) {
        putCredential("os_username", username);
    }

    public void setOpenSubsPassword(String password) {
        putCredential("os_password", password);
    }

    public void setOpenSubsLanguage(String language) {
        prefs.edit().putString("os_language", language).apply();
    }

    public void setOpenSubsUserKey(String key) {
        putCredential("os_user_key", key);
    }

    /**
     * Once the user has chosen, the remote flag no longer applies.
     */
    public boolean isTmdbEnabled() {
        // Example: with the remote flag true and the user having switched TMDB off, this returns
        // false.
        return prefs.getBoolean("tmdb_user_has_set", false)
                ? prefs.getBoolean("tmdb_user_enabled", false)
                : prefs.getBoolean("tmdb_firebase_active", false);
    }

    public void setTmdbEnabled(boolean enabled) {
        // Setting tmdb_user_has_set means later remote updates of tmdb_firebase_active no longer
        // change isTmdbEnabled.
        prefs.edit().putBoolean("tmdb_user_has_set", true).putBoolean("tmdb_user_enabled", enabled).apply();
    }

    public void setTmdbUserKey(String key) {
        prefs.edit().putString("tmdb_user_key", key).apply();
    }

    /**
     * The user's TMDB key, else the remote config's, else the placeholder the requests then fail
     * with.
     */
    public String getResolvedTmdbKey() {
        String key = prefs.getString("tmdb_user_key", "");
        if (key.isEmpty()) {
            key = prefs.getString("tmdb_firebase_key", "");
        }
        return key.isEmpty() ? "YOUR_TMDB_API_KEY" : key;
    }

    private String[] getStringArray(String key) {
        // An absent key gives an empty array, never null. The array is a new copy of the set, in
        // no defined order.
        Set<String> stored = prefs.getStringSet(key, Collections.emptySet());
        return stored.toArray(new String[0]);
    }

    /**
     * New credentials drop the cached OpenSubtitles session, so no token of the old account stays.
     */
    private void putCredential(String key, String value) {
        // The new value and the removal of the session keys go in one edit, so they are applied
        // together.
        prefs.edit().putString(key, value)
                .remove("os_token").remove("os_base_url").remove("os_token_time").apply();
    }
}
