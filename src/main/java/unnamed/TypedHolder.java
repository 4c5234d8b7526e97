/*
 * Depending on the object it holds, reads and writes keys in the "config_pref" preferences file,
 * fills a fragment's downloading list, or holds a Room database. The Context constructor picks the
 * database for kind 4 and the preferences file otherwise. String getters never return null: a
 * missing or null value becomes an empty string or a fixed default. Several getters prefer a
 * user-set key and fall back to a firebase-named one. Writers use apply, so the disk write
 * finishes asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galvilix.player.Fragments.DownloadingSeriesFragment;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.fetch.fetch2.Status;
import com.galvilix.player.vpnFiles.VpnDatabase;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serving many roles: kind picks the role, and value holds the object each method casts
 * it to. Calling a method whose cast does not match the held object throws ClassCastException.
 * The library-internal roles that R8 merged into it are kept, out of the build, in
 * TypedHolderLibraryPart.
 */
public class TypedHolder implements Func<List<Download>> {
    public static TypedHolder sharedInstance;
    public static volatile TypedHolder pending;
    public static volatile TypedHolder lastInstance;
    public final int kind;
    /**
     * Public and mutable; whichever constructor runs sets it, and each method casts it to the type
     * its role expects.
     */
    public Object value;

    public TypedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public String[] getBlockedPackages() {
        // With no stored set this returns an empty array. toArray with a zero-length array
        // allocates one of the right size.
        Set defaultSet = Collections.EMPTY_SET;
        Set stored = ((SharedPreferences) this.value).getStringSet(
                "blocked_packages", defaultSet
        );
        if (stored == null) {
            stored = defaultSet;
        }

        return (String[]) stored.toArray(new String[0]);
    }

    public String getBurl() {
        String burl = ((SharedPreferences) this.value).getString("burl", "");
        // Guarantees a non-null result; an absent key already yields "".
        if (burl == null) burl = "";

        return burl;
    }

    public String getLogoUrl() {
        String logoUrl = ((SharedPreferences) this.value).getString("logo_url", "");
        if (logoUrl == null) logoUrl = "";

        return logoUrl;
    }

    /**
     * Lookup order is the stored "os_language", then the device locale's language, then "en". For
     * example, with nothing stored and a French default locale, the result is "fr".
     */
    public String getOsLanguage() {
        String language = ((SharedPreferences) this.value).getString("os_language", "");
        language = language == null ? "" : language;
        if (language.length() > 0) {
            return language;
        } else {
            language = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNull(language);
            if (language.length() <= 0) {
                language = "en";
            }

            return language;
        }
    }

    /**
     * A non-empty user key wins. Otherwise the firebase key is returned, which may be "".
     */
    public String getOsUserKey() {
        String stored = ((SharedPreferences) this.value).getString("os_user_key", "");
        String key = stored == null ? "" : stored;
        if (key.length() > 0) {
            return key;
        } else {
            stored = ((SharedPreferences) this.value).getString(
                    "os_firebase_key", ""
            );
            key = stored == null ? "" : stored;
            return key;
        }
    }

    public String getTmdbUserKey() {
        String stored = ((SharedPreferences) this.value).getString("tmdb_user_key", "");
        String key = stored == null ? "" : stored;
        if (key.length() > 0) {
            return key;
        } else {
            stored = ((SharedPreferences) this.value).getString("tmdb_firebase_key", "");
            key = stored == null ? "" : stored;
            // Unlike getOsUserKey, an empty result is replaced by a fixed literal string, so this
            // never returns "".
            return key.length() > 0 ? key : "YOUR_TMDB_API_KEY";
        }
    }

    public String getThemeBackground() {
        String background = ((SharedPreferences) this.value).getString("theme_background", "");
        if (background == null) background = "";

        return background;
    }

    public int getThemeControlMode() {
        String stored = ((SharedPreferences) this.value).getString("theme_control", "");
        String control = stored == null ? "" : stored;
        // The match is exact and case-sensitive: only "dark" gives 1, and "Dark", a missing value
        // or anything else gives 0.
        return control.equals("dark") ? 1 : 0;
    }

    public String getVpnAlertMessage() {
        String stored = ((SharedPreferences) this.value).getString(
                "vpn_alert_message",
                "For security reasons, this app cannot run with VPN or network monitoring tools."
        );
        // The same default text covers both an absent key and a null stored value.
        String message = stored == null ? "For security reasons, this app cannot run with VPN or network monitoring tools." : stored;
        return message;
    }

    public String getVpnAlertTitle() {
        String stored = ((SharedPreferences) this.value).getString(
                "vpn_alert_title", "VPN/Network sniffing detected"
        );
        String title = stored == null ? "VPN/Network sniffing detected" : stored;
        return title;
    }

    public String[] getWordsLock() {
        Set defaultSet = Collections.EMPTY_SET;
        Set stored = ((SharedPreferences) this.value).getStringSet("words_lock", defaultSet);

        if (stored == null) {
            stored = defaultSet;
        }

        return (String[]) stored.toArray(new String[0]);
    }

    public boolean isHideAdult() {
        return ((SharedPreferences) this.value).getBoolean("hide_adult", false);
    }

    public boolean isAllowedDownloads() {
        // Defaults to true, so downloads stay allowed unless the key is stored as false.
        return ((SharedPreferences) this.value).getBoolean("allowed_downloads", true);
    }

    public boolean isLoadEach() {
        String key;
        // TV and mobile keep separate flags, chosen by the global AppState.isRunningOnTv at each
        // call.
        if (AppState.isRunningOnTv) {
            key = "tv_load_each";
        } else {
            key = "mob_load_each";
        }

        return ((SharedPreferences) this.value).getBoolean(key, false);
    }

    public boolean isTmdbEnabled() {
        SharedPreferences prefs = ((SharedPreferences) this.value);
        boolean userHasSet = prefs.getBoolean("tmdb_user_has_set", false);
        // Once "tmdb_user_has_set" is true, the firebase flag is ignored, even when the user flag
        // is false.
        return userHasSet
                ? prefs.getBoolean("tmdb_user_enabled", false)
                : prefs.getBoolean("tmdb_firebase_active", false);
    }

    public boolean isVpnDetectionEnabled() {
        // Defaults to true when the key has never been written.
        return ((SharedPreferences) this.value).getBoolean("vpn_detection_enabled", true);
    }

    public boolean isAdultLock() {
        return ((SharedPreferences) this.value).getBoolean("adult_lock", false);
    }

    public void setOsFirebaseKey(String key, boolean active) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = ((SharedPreferences) this.value).edit();
        editor.putString("os_firebase_key", key);
        editor.putBoolean("os_firebase_active", active);
        editor.apply();
    }

    /**
     * Two edits run in order: the first stores the new credentials and enabled flag; the second
     * removes the stored token, base URL and token time, so none of them outlive a change of
     * credentials.
     */
    public void saveOsCredentials(String apiKeyOverride, String username, String password, String language, boolean enabled) {
        Intrinsics.checkNotNullParameter(apiKeyOverride, "apiKeyOverride");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(language, "language");
        SharedPreferences prefs = (SharedPreferences) this.value;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("os_user_key", apiKeyOverride);
        editor.putString("os_username", username);
        editor.putString("os_password", password);
        editor.putString("os_language", language);
        editor.putBoolean("os_enabled", enabled);
        editor.apply();
        editor = prefs.edit();
        editor.remove("os_token");
        editor.remove("os_base_url");
        editor.remove("os_token_time");
        editor.apply();
    }

    @Override
    public void call(List<Download> data) {
        int totalDownloadingForum = 0;
        List<Download> downloadList = (List) data;
        DownloadingSeriesFragment fragment = (DownloadingSeriesFragment) this.value;

        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i).getStatus() == Status.QUEUED ||
                    downloadList.get(i).getStatus() == Status.DOWNLOADING || downloadList.get(i).getStatus() == Status.PAUSED) {
                // The null check on getFile must come before contains, or a download without a
                // file would throw.
                if (downloadList.get(i).getFile() != null && downloadList.get(i).getFile().contains(fragment.getString(R.string.app_name))) {
                    if (downloadList.get(i).getUrl().contains("series")){
                        fragment.adapter.addDownload(downloadList.get(i));
                        totalDownloadingForum++;
                    }
                }
            }
        }

        // The count text is always updated. Zero shows the empty-state text and hides the total
        // layout; any other count does the reverse.
        fragment.totalDownloadingText.setText(String.valueOf(totalDownloadingForum));
        if (totalDownloadingForum == 0){
            fragment.noDownloadingText.setVisibility(View.VISIBLE);
            fragment.totalDownloadingLayout.setVisibility(View.GONE);
        } else {
            fragment.totalDownloadingLayout.setVisibility(View.VISIBLE);
            fragment.noDownloadingText.setVisibility(View.GONE);
        }
    }

    public String getAdultPin() {
        String pin = ((SharedPreferences) this.value).getString("adult_pin", "");
        // Returns "" when no PIN is stored.
        pin = pin == null ? "" : pin;
        return pin;
    }

    public TypedHolder(Context context, int kind) {
        this.kind = kind;
        // Kind 4 builds the database. Every other kind, including the ones set through the
        // two-argument constructor's roles, gets the preferences file.
        switch (kind) {
            case 4:
                Context applicationContext = context.getApplicationContext();
                RoomDatabase.Builder<VpnDatabase> builder = Room.databaseBuilder(applicationContext, VpnDatabase.class, "lptv_db");
                // Registers every listed migration path so Room can step from older schema
                // versions to newer ones. Without a matching path, the destructive fallback that
                // follows recreates the database and drops its data, on downgrades too.
                builder.addMigrations(VpnDatabase.MIGRATION_1_2, VpnDatabase.MIGRATION_2_3, VpnDatabase.MIGRATION_1_3, VpnDatabase.MIGRATION_3_4, VpnDatabase.MIGRATION_2_4, VpnDatabase.MIGRATION_1_4, VpnDatabase.MIGRATION_5_6, VpnDatabase.MIGRATION_4_6, VpnDatabase.MIGRATION_3_6, VpnDatabase.MIGRATION_2_6, VpnDatabase.MIGRATION_1_6, VpnDatabase.MIGRATION_6_7);
                builder.fallbackToDestructiveMigration();
                builder.fallbackToDestructiveMigrationOnDowngrade();
                // Lets queries run on the main thread instead of throwing there.
                builder.allowMainThreadQueries();
                VpnDatabase db = (VpnDatabase) builder.build();
                this.value = db;
                break;
            default:
                // Private mode limits the "config_pref" file to this app; the null check guards
                // the platform call's result.
                SharedPreferences pref = context.getSharedPreferences("config_pref", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(pref, "getSharedPreferences(...)");
                this.value = pref;
                break;
        }
    }
}
