/*
 * Keeps two groups in one private preferences file. The first is the selected proxy profile,
 * written field by field and rebuilt by getProfile. The second is the active flag with the active
 * profile name. The groups are written separately, so saving a profile does not by itself mark the
 * proxy active. Each write uses commit, so it is stored before the call returns.
 */
package com.galvilix.player.vpnFiles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The proxy store ("ProxyPreference"): the enabled profile under the proxy_selected_ keys, so that
 * ProxyManager can rebuild it, and the active flag and name that the dashboard and the type picker
 * read.
 */
public class SharedPreferenceProxy {
    private final SharedPreferences prefs;

    public SharedPreferenceProxy(Context context) {
        this.prefs = context.getSharedPreferences("ProxyPreference", Context.MODE_PRIVATE);
    }

    public void saveProfile(ProxyProfile profile) {
        prefs.edit()
                .putInt("proxy_selected_profile_id", profile.getId())
                .putString("proxy_selected_profile_name", profile.getProfileName())
                .putString("proxy_selected_proxy_type", profile.getProxyType())
                .putString("proxy_selected_host", profile.getHost())
                .putInt("proxy_selected_port", profile.getPort())
                .putString("proxy_selected_username", profile.getUsername())
                .putString("proxy_selected_password", profile.getPassword())
                .putString("proxy_selected_source", profile.getSource())
                .putString("proxy_selected_country", profile.getCountry())
                .putString("proxy_selected_logo", profile.getLogo())
                .commit();
    }

    /**
     * Rebuilds the profile from the stored keys. With nothing saved it yields id 0, port 0, empty
     * strings and source "local". The last two constructor arguments are fixed at true and 0L
     * instead of being read, since saveProfile stores no value for them.
     */
    public ProxyProfile getProfile() {
        return new ProxyProfile(
                prefs.getInt("proxy_selected_profile_id", 0),
                prefs.getString("proxy_selected_profile_name", ""),
                prefs.getString("proxy_selected_proxy_type", ""),
                prefs.getString("proxy_selected_host", ""),
                prefs.getInt("proxy_selected_port", 0),
                prefs.getString("proxy_selected_username", ""),
                prefs.getString("proxy_selected_password", ""),
                prefs.getString("proxy_selected_source", "local"),
                prefs.getString("proxy_selected_country", ""),
                prefs.getString("proxy_selected_logo", ""),
                true,
                0L);
    }

    public void setProxyActive(boolean active, String profileName) {
        prefs.edit()
                .putBoolean("proxy_is_active", active)
                .putString("proxy_active_profile_name", profileName)
                .commit();
    }

    /** Clears the flag and the name together, as the dashboard does for a proxy that is not up. */
    public void clearActiveProfile() {
        prefs.edit()
                .putBoolean("proxy_is_active", false)
                .remove("proxy_active_profile_name")
                .commit();
    }

    /**
     * Reads only the flag. After setProxyActive(false, name) the stored name is still present
     * while this returns false.
     */
    public boolean hasActiveProfile() {
        return prefs.getBoolean("proxy_is_active", false);
    }
}
