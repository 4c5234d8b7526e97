/*
 * Wraps Android SharedPreferences in two setups. The instance from getInstance works on the
 * "shared_pref" store and holds account data and the activation-code flag. The Context constructor
 * opens "Ikev2Preference" and prepares an editor at once, which saveIkev2Profile writes through
 * and commits. The read methods rebuild IKEv2 and WireGuard profile objects from stored keys, with
 * fixed defaults for keys never written. The other write methods first take a new editor from
 * prefs and finish with apply().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvilix.player.utility.WatchProgressManager;
import com.galvilix.player.vpnFiles.Ikev2Profile;
import com.galvilix.player.vpnFiles.WgProfile;


/**
 * The account preferences ("shared_pref": the login and the panel's user and server info) and,
 * built with a context, the selected IKEv2 or WireGuard profile.
 */
public final class AppPrefs {

    /**
     * Cached result of getInstance; it is replaced whenever the store it holds differs from the
     * one the given context returns.
     */
    public static AppPrefs instance;
    public SharedPreferences prefs;
    /**
     * Set by the Context constructor and replaced by each write method that calls prefs.edit().
     */
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context2) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context2.getSharedPreferences("Ikev2Preference", 0);
        this.editor = this.prefs.edit();
    }

    /**
     * Leaves both fields null; getInstance sets prefs right after.
     */
    public AppPrefs() {
    }

    // The shared instance gets no editor here; the write methods that need one create it. A new
    // application (each test run starts one) has a new store, so the instance follows it.
    public static synchronized AppPrefs getInstance(Context context) {
        // The test compares object identity, not contents; within one process the same name
        // returns the same cached SharedPreferences object, so the instance is rebuilt only when
        // that object changes.
        if (instance == null || instance.prefs != context.getSharedPreferences("shared_pref", 0)) {
            AppPrefs appPrefs = new AppPrefs();
            appPrefs.prefs = context.getSharedPreferences("shared_pref", 0);
            instance = appPrefs;
        }
        return instance;
    }

    /**
     * Uses the editor prepared by the Context constructor; commit() writes synchronously, and its
     * boolean result is not checked.
     */
    public void saveIkev2Profile(Ikev2Profile selectedIkeV2Profile) {
        this.editor.putInt("ikev2_selected_profile_id", selectedIkeV2Profile.getId());
        this.editor.putString("ikev2_selected_profile_name", selectedIkeV2Profile.getProfileName());
        this.editor.putString("ikev2_selected_server_address", selectedIkeV2Profile.getServerAddress());
        this.editor.putString("ikev2_selected_remote_id", selectedIkeV2Profile.getRemoteId());
        this.editor.putString("ikev2_selected_username", selectedIkeV2Profile.getUsername());
        this.editor.putString("ikev2_selected_password", selectedIkeV2Profile.getPassword());
        this.editor.putString("ikev2_selected_source", selectedIkeV2Profile.getSource());
        this.editor.putString("ikev2_selected_country", selectedIkeV2Profile.getCountry());
        this.editor.putString("ikev2_selected_logo", selectedIkeV2Profile.getLogo());
        this.editor.commit();
    }

    /**
     * With nothing saved this yields id 0, empty strings and source "local"; the last two
     * constructor arguments are always false and 0L and are never read from storage.
     */
    public Ikev2Profile getIkev2Profile() {
        return new Ikev2Profile(
                this.prefs.getInt("ikev2_selected_profile_id", 0),
                this.prefs.getString("ikev2_selected_profile_name", ""),
                this.prefs.getString("ikev2_selected_server_address", ""),
                this.prefs.getString("ikev2_selected_remote_id", ""),
                this.prefs.getString("ikev2_selected_username", ""),
                this.prefs.getString("ikev2_selected_password", ""),
                this.prefs.getString("ikev2_selected_source", "local"),
                this.prefs.getString("ikev2_selected_country", ""),
                this.prefs.getString("ikev2_selected_logo", ""),
                false,
                0L
        );
    }

    /**
     * Follows the IKEv2 reader with the wg_selected_* keys and the same defaults.
     */
    public WgProfile getWgProfile() {
        return new WgProfile(
                this.prefs.getInt("wg_selected_profile_id", 0),
                this.prefs.getString("wg_selected_profile_name", ""),
                this.prefs.getString("wg_selected_profile_config", ""),
                this.prefs.getString("wg_selected_profile_source", "local"),
                this.prefs.getString("wg_selected_profile_country", ""),
                this.prefs.getString("wg_selected_profile_logo", ""),
                this.prefs.getString("wg_selected_profile_endpoint", ""),
                false,
                0L
        );
    }

    public void clearLoginInfo() {
        // A new editor is taken so this works on the getInstance instance too; clear() drops every
        // key in this store, including isActivationCode and all account fields, and
        // WatchProgressManager is cleared as well.
        this.editor = this.prefs.edit();
        this.editor.clear();
        this.editor.apply();
        WatchProgressManager.getInstance().clear();
    }

    public boolean isActivationCodeLogin() {
        // Returns false until setActivationCode has stored a value.
        return prefs.getBoolean("isActivationCode", false);
    }

    public void setActivationCode(Boolean isActivation) {
        this.editor = this.prefs.edit();
        // The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
        this.editor.putBoolean("isActivationCode", isActivation);
        this.editor.apply();
    }

    public void saveAccountInfo(
            String username, String password, String message, String auth, String status,
            String expDate, String isTrial, String activeCons, String createdAt,
            String maxConnections, String url, String port, String httpsPort,
            String serverProtocol, String rtmpPort, String timezone,
            String timestampNow, String timeNow
    ) {
        editor = prefs.edit();

        // Each value is written only when it is not empty, because equalsIgnoreCase("") is true
        // only for the empty string; an empty value leaves the stored one untouched rather than
        // blanking it, and a null argument throws NullPointerException.
        if (!username.equalsIgnoreCase("")) {
            editor.putString("username", username);
        }
        if (!password.equalsIgnoreCase("")) {
            editor.putString("password", password);
        }
        if (!message.equalsIgnoreCase("")) {
            editor.putString("message", message);
        }
        if (!auth.equalsIgnoreCase("")) {
            editor.putString("auth", auth);
        }
        if (!status.equalsIgnoreCase("")) {
            editor.putString("status", status);
        }
        if (!expDate.equalsIgnoreCase("")) {
            editor.putString("exp_date", expDate);
        }
        if (!isTrial.equalsIgnoreCase("")) {
            editor.putString("is_trial", isTrial);
        }
        if (!activeCons.equalsIgnoreCase("")) {
            editor.putString("active_cons", activeCons);
        }
        if (!createdAt.equalsIgnoreCase("")) {
            editor.putString("created_at", createdAt);
        }
        if (!maxConnections.equalsIgnoreCase("")) {
            editor.putString("max_connections", maxConnections);
        }
        if (!url.equalsIgnoreCase("")) {
            editor.putString("url", url);
        }
        if (!port.equalsIgnoreCase("")) {
            editor.putString("port", port);
        }
        if (!httpsPort.equalsIgnoreCase("")) {
            editor.putString("https_port", httpsPort);
        }
        if (!serverProtocol.equalsIgnoreCase("")) {
            editor.putString("server_protocol", serverProtocol);
        }
        if (!rtmpPort.equalsIgnoreCase("")) {
            editor.putString("rtmp_port", rtmpPort);
        }
        if (!timezone.equalsIgnoreCase("")) {
            editor.putString("timezone", timezone);
        }
        if (!timestampNow.equalsIgnoreCase("")) {
            editor.putString("timestamp_now", timestampNow);
        }
        if (!timeNow.equalsIgnoreCase("")) {
            editor.putString("time_now", timeNow);
        }

        // One apply() commits every put above as a single asynchronous write.
        editor.apply();
    }

}
