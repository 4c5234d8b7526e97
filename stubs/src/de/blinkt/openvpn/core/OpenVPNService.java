package de.blinkt.openvpn.core;

import android.content.Context;
import android.net.VpnService;

/**
 * Stand-in for the OpenVPN engine's VPN service (de.blinkt.openvpn, not served by any registry).
 * The engine is a device: this stand-in connects nothing. It only keeps the engine state the way
 * the app reads it: a process-wide status string ("CONNECTED" while a tunnel would be up, else
 * "DISCONNECTED") and the flag that mutes the engine's toasts while a player is in front.
 */
public class OpenVPNService extends VpnService {
    public static final String STATUS_DISCONNECTED = "DISCONNECTED";

    /** Set by the player screens while they are in the foreground. */
    public static volatile boolean suppressToast;

    private static volatile String status = STATUS_DISCONNECTED;

    /** The engine's current state; never null. */
    public static String getStatus() {
        return status;
    }

    /**
     * Hands a profile to the engine. The engine would bring the tunnel up to the config's
     * {@code remote} server; this stand-in checks that the config names one and reports the
     * tunnel as up, or throws as the engine refuses a config it cannot use.
     */
    public static void start(Context context, String config, String user, String password) {
        for (String line : config.split("\\r?\\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length >= 2 && words[0].equals("remote")) {
                status = "CONNECTED";
                return;
            }
        }
        throw new IllegalArgumentException("config has no remote server");
    }

    /** Puts the reported state back to "no tunnel", as at a fresh start. */
    public static void setDefaultStatus() {
        status = STATUS_DISCONNECTED;
    }
}
