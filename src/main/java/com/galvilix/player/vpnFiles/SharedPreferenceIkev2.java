/*
 * Writes the selected IKEv2 profile and the connected profile name into one private preferences
 * file, and never reads them itself. Each write goes through commit, which blocks until the values
 * are stored, so a reader started right after sees them.
 */
package com.galvilix.player.vpnFiles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IKEv2 store ("Ikev2Preference"): the selected profile under the ikev2_selected_ keys that
 * AppPrefs reads back, and the name of the connected profile.
 */
public class SharedPreferenceIkev2 {
    private final SharedPreferences prefs;

    public SharedPreferenceIkev2(Context context) {
        this.prefs = context.getSharedPreferences("Ikev2Preference", Context.MODE_PRIVATE);
    }

    /**
     * All nine fields go through one editor and one commit, so a reader never sees part of one
     * profile mixed with part of another.
     */
    public void saveProfile(Ikev2Profile profile) {
        prefs.edit()
                .putInt("ikev2_selected_profile_id", profile.getId())
                .putString("ikev2_selected_profile_name", profile.getProfileName())
                .putString("ikev2_selected_server_address", profile.getServerAddress())
                .putString("ikev2_selected_remote_id", profile.getRemoteId())
                .putString("ikev2_selected_username", profile.getUsername())
                .putString("ikev2_selected_password", profile.getPassword())
                .putString("ikev2_selected_source", profile.getSource())
                .putString("ikev2_selected_country", profile.getCountry())
                .putString("ikev2_selected_logo", profile.getLogo())
                .commit();
    }

    public void saveConnectedProfileName(String name) {
        prefs.edit().putString("ikev2_connected_profile_name", name).commit();
    }

    /**
     * Removes the key rather than writing an empty string, so readers fall back to their own
     * default.
     */
    public void clearConnectedProfileName() {
        prefs.edit().remove("ikev2_connected_profile_name").commit();
    }
}
