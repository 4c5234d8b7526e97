package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN engine's worker thread (de.blinkt.openvpn, not served by any
 * registry). No openvpn process runs here, so stopping it only leaves the engine reporting that
 * no tunnel is up.
 */
public class OpenVPNThread {

    /** Stops the engine; afterwards OpenVPNService reports no tunnel. */
    public static void stop() {
        OpenVPNService.setDefaultStatus();
    }
}
