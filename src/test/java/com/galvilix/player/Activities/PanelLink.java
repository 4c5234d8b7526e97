package com.galvilix.player.Activities;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The line between the app and the stand-in panel, for the download test: a TCP relay that keeps
 * the text of each request the app sends and, while held, passes no more than the first holdBytes
 * of a connection's answer, as a stalled line does, so that a download can be paused half-way.
 */
final class PanelLink implements Closeable {
    private final ServerSocket server;
    private final int panelPort;
    private final long holdBytes;
    /**
     * Volatile so that relay threads see release() without a lock.
     */
    private volatile boolean held = true;
    private final List<String> requests = new ArrayList<>();

    PanelLink(String panel, long holdBytes) throws IOException {
        this.panelPort = URI.create(panel).getPort();
        this.holdBytes = holdBytes;
        // Port 0 takes any free port, and binding to loopback keeps the relay local.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        start(() -> {
            while (!server.isClosed()) {
                Socket app = server.accept();
                // Each app connection gets its own connection to the panel.
                Socket panelSide = new Socket(InetAddress.getLoopbackAddress(), panelPort);
                // One thread per direction, so a held answer never blocks the request side.
                start(() -> relay(app, panelSide, true));
                start(() -> relay(panelSide, app, false));
            }
        });
    }

    /** The base URL the app is to use instead of the panel's. */
    String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** Lets every answer through from now on. */
    void release() {
        held = false;
    }

    /** The request texts the app sent (request line and headers), in order. */
    synchronized List<String> requests() {
        // This returns a copy made under the lock, so callers can read it while relay threads add
        // to it.
        return new ArrayList<>(requests);
    }

    @Override
    public void close() throws IOException {
        // Closing ends the accept loop through an IOException. Relays already running go on until
        // a side hangs up.
        server.close();
    }

    private void relay(Socket from, Socket to, boolean fromApp) throws IOException {
        byte[] buffer = new byte[8192];
        long passed = 0;
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (fromApp) {
                    synchronized (this) {
                        // ISO_8859_1 maps every byte to one char, so any bytes make text. A
                        // request split over several reads is kept as several entries.
                        requests.add(new String(buffer, 0, read, StandardCharsets.ISO_8859_1));
                    }
                }
                // A held answer waits here until released or until the app hangs up.
                while (!fromApp && held && passed + read > holdBytes && !to.isClosed()) {
                    sleep();
                }
                out.write(buffer, 0, read);
                passed += read;
            }
        } finally {
            // Closing both sockets makes the opposite direction's read fail, which ends that
            // thread too.
            from.close();
            to.close();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void start(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException e) {
                // A side hung up: the relay ends, as the line would.
            }
        });
        // Daemon threads do not keep the test JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
    }
}
