package com.galvilix.player.vpnFiles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The WireGuard store ("WireGuardPreference"): the name of the connected profile, which the
 * profile list marks.
 */
public class SharedPreferenceWg {
    private final SharedPreferences prefs;

    public SharedPreferenceWg(Context context) {
        this.prefs = context.getSharedPreferences("WireGuardPreference", Context.MODE_PRIVATE);
    }

    /**
     * Gives an empty string when no profile is recorded, never null.
     */
    public String getConnectedProfileName() {
        return prefs.getString("wg_connected_profile_name", "");
    }

    public void clearConnectedProfileName() {
        // Removing the key sends the getter back to its empty default.
        prefs.edit().remove("wg_connected_profile_name").commit();
    }
}
