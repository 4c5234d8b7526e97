package de.blinkt.openvpn.core;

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

    /** Puts the reported state back to "no tunnel", as at a fresh start. */
    public static void setDefaultStatus() {
        status = STATUS_DISCONNECTED;
    }
}
