package com.galvilix.player.vpnFiles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The OpenVPN store ("VPNPreference"): the name of the server the app last connected to, which
 * the lists mark and the dashboard checks against the engine's live state.
 */
public class SharedPreferenceVpn {
    private final SharedPreferences prefs;

    public SharedPreferenceVpn(Context context) {
        this.prefs = context.getSharedPreferences("VPNPreference", Context.MODE_PRIVATE);
    }

    /**
     * Gives an empty string when nothing is recorded, so callers compare strings and never see
     * null.
     */
    public String getConnectedServerName() {
        return prefs.getString("connected_server_name", "");
    }

    /**
     * Removing the key sends the getter back to its empty default.
     */
    public void clearConnectedServerName() {
        prefs.edit().remove("connected_server_name").commit();
    }
}
