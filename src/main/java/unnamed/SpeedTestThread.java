package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Prepares a speed test when the screen opens or returns: looks for a network interface that is
 * up and has a routable address. The test itself waits for it and stops early when there is none.
 */
public final class SpeedTestThread extends Thread {
    /**
     * finished is written after hasConnection, so a thread that sees finished true also sees the
     * result.
     */
    public volatile boolean finished = false;
    public volatile boolean hasConnection = false;

    @Override
    public final void run() {
        boolean found = false;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Stops at the first interface with a usable address. A null enumeration means there
            // are no interfaces, so there is no connection.
            while (interfaces != null && interfaces.hasMoreElements() && !found) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Interfaces that are down, or loopback, cannot reach a server.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Link-local addresses reach no server.
                    if ((address instanceof Inet4Address || address instanceof Inet6Address) && !address.isLinkLocalAddress()) {
                        found = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A failure while listing interfaces counts as no connection.
            found = false;
        }
        hasConnection = found;
        finished = true;
    }
}
