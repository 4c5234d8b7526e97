package unnamed;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Simple ping test: measures time to establish a TCP connection to the host on a common port.
 *
 * Note: This does NOT use ICMP. It estimates reachability/latency via TCP connect.
 */
public final class HostPinger extends Thread {

    public String host;
    public int attempts;                    // по умолчанию 3 попытки, результат усредняется
    public double lastPingMs;               // последнее измеренное время (мс)
    public double averagePingMs;            // усреднённое время (мс)
    public boolean finished;

    @Override
    public final void run() {
        // sanitize host (strip scheme/path/ports)
        String h = host == null ? "" : host.trim();
        int idx;
        if ((idx = h.indexOf("://")) != -1) h = h.substring(idx + 3);
        if ((idx = h.indexOf('/')) != -1) h = h.substring(0, idx);
        if ((idx = h.indexOf(':')) != -1) h = h.substring(0, idx);

        // Ports are tried in this order, and the first one that connects ends the attempt.
        int[] tryPorts = {8080, 80, 443};

        double total = 0;
        int success = 0;

        // attempts of zero or less falls back to 3. A failed attempt can take up to 3 × 3000 ms
        // plus the 120 ms pause.
        for (int i = 0; i < (attempts > 0 ? attempts : 3); i++) {
            double t = -1;
            for (int port : tryPorts) {
                Socket s = new Socket();
                try {
                    long start = System.nanoTime();
                    s.connect(new InetSocketAddress(h, port), 3000);
                    long end = System.nanoTime();
                    t = (end - start) / 1_000_000.0; // ms
                    break; // success on this port
                } catch (Exception ignored) {
                } finally {
                    try { s.close(); } catch (Exception ignored) {}
                }
            }
            if (t >= 0) {
                lastPingMs = t;
                total += t;
                success++;
            }
            try { Thread.sleep(120); } catch (InterruptedException ignored) {}
        }

        // If no attempt connects, averagePingMs keeps its previous value. Example: successes of 30
        // ms and 50 ms give 40 ms.
        if (success > 0) {
            averagePingMs = total / success;
        }
        finished = true;
    }
}
