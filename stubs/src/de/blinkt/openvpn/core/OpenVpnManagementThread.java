package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN engine's management thread (de.blinkt.openvpn, not served by any
 * registry). The real one drives an openvpn process over its management socket; here there is no
 * process to drive. The app only hands an instance back to {@link #a} from a posted runnable.
 */
public class OpenVpnManagementThread {

    /**
     * The engine's posted management step. With no openvpn process behind it there is nothing to
     * resume, so the engine keeps reporting that no tunnel is up.
     */
    public static void a(OpenVpnManagementThread thread) {
        OpenVPNService.setDefaultStatus();
    }
}
