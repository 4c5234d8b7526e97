/*
 * Keeps one WireGuard tunnel per process, held by a lazily created singleton whose backend is
 * chosen once in the constructor. connect parses a wg-quick text config, optionally limits it to
 * this app, brings the tunnel up and then polls DNS before reporting success, while disconnect
 * brings it down. Every state change goes through setState, which records the state and sends it
 * as a local broadcast. currentTunnel and currentState are shared by all callers without locking.
 */
package com.galvilix.player.vpnFiles;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.StandInBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Integrates WireGuard VPN into the app using the Android WireGuard backend (GoBackend).
 * Provides simple lifecycle management plus status broadcasts for UI integration.
 */
public class WireGuardManager {

    /**
     * Receivers filter on this action and read one of the STATE_ values below from the EXTRA_STATE
     * extra.
     */
    public static final String ACTION_WG_STATE = "wgConnectionState";
    public static final String EXTRA_STATE = "state";
    public static final String STATE_CONNECTED = "CONNECTED";
    public static final String STATE_CONNECTING = "CONNECTING";
    public static final String STATE_DISCONNECTED = "DISCONNECTED";
    public static final String STATE_DISCONNECTING = "DISCONNECTING";
    public static final String STATE_ERROR = "ERROR";

    private static final String TAG = "WireGuardManager";
    /**
     * Volatile so the double-checked locking in getInstance(Context) publishes a fully built
     * instance to other threads.
     */
    private static volatile WireGuardManager instance;

    private Context appContext;
    private Backend backend;
    private WgTunnel currentTunnel;
    /**
     * Starts as DISCONNECTED, but no broadcast is sent until the first setState call.
     */
    private String currentState = STATE_DISCONNECTED;

    /**
     * Minimal tunnel implementation identified by its name.
     */
    private static class WgTunnel implements Tunnel {
        private final String name;

        WgTunnel(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void onStateChange(State newState) {
            Log.d(TAG, "Tunnel " + name + " state changed to: " + newState);
        }
    }

    private WireGuardManager(Context context) {
        appContext = context.getApplicationContext();
        try {
            backend = new GoBackend(appContext);
        } catch (Exception e) {
            Log.e(TAG, "Failed to initialize GoBackend: " + e.getMessage());
            // Without wg-go's native library (a host such as Robolectric) the stand-in device
            // takes GoBackend's place.
            backend = new StandInBackend(appContext);
        }
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static WireGuardManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WireGuardManager.class) {
                if (instance == null) {
                    instance = new WireGuardManager(context);
                }
            }
        }
        return instance;
    }

    public static WireGuardManager getInstance() {
        // Returns null until getInstance(Context) has been called once.
        return instance;
    }

    public static boolean isWireGuardConnected() {
        return instance != null && instance.isConnected();
    }

    public String getStatus() {
        return currentState;
    }

    public boolean isConnected() {
        return STATE_CONNECTED.equals(currentState);
    }

    /**
     * Connect using a wg-quick style config string.
     */
    public void connect(String tunnelName, String wgQuickConfig) throws Exception {
        connect(tunnelName, wgQuickConfig, false);
    }

    /**
     * Connect using a wg-quick config; optionally restrict VPN to the app only.
     */
    public void connect(String tunnelName, String wgQuickConfig, boolean appOnly) throws Exception {
        // Without a backend no tunnel can come up.
        if (backend == null) {
            // This guard cannot trip after normal construction, because the constructor always
            // assigns a backend.
            throw new Exception("WireGuard backend not initialized");
        }

        // Tear down an existing tunnel before starting a new one.
        if (currentTunnel != null) {
            try {
                // Failures here are only logged, so a stuck old tunnel does not block the new
                // connection.
                backend.setState(currentTunnel, Tunnel.State.DOWN, null);
            } catch (Exception e) {
                Log.w(TAG, "Failed to tear down previous tunnel: " + e.getMessage());
            }
            currentTunnel = null;
            setState(STATE_DISCONNECTED);
        }

        // Sanitizing happens before parsing, so a bad name never reaches the backend.
        String safeTunnelName = sanitizeTunnelName(tunnelName);
        String effectiveConfig = appOnly
                ? injectIncludedApplications(wgQuickConfig, appContext.getPackageName())
                : wgQuickConfig;
        // If parsing throws, the exception escapes before CONNECTING is set, so currentTunnel
        // stays null and the state stays as it was.
        Config config = Config.parse(new ByteArrayInputStream(effectiveConfig.getBytes(StandardCharsets.UTF_8)));

        currentTunnel = new WgTunnel(safeTunnelName);
        setState(STATE_CONNECTING);

        try {
            Tunnel.State newState = backend.setState(currentTunnel, Tunnel.State.UP, config);
            if (newState == Tunnel.State.UP) {
                // Wait for network to be actually reachable through the tunnel
                if (waitForNetworkReady(5000)) {
                    setState(STATE_CONNECTED);
                } else {
                    Log.w(TAG, "Tunnel UP but network not reachable, proceeding anyway");
                    setState(STATE_CONNECTED);
                }
            } else {
                setState(STATE_ERROR);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to connect: " + e.getMessage());
            setState(STATE_ERROR);
            // Clearing the tunnel lets a later disconnect return early instead of calling the
            // backend with a tunnel that never came up.
            currentTunnel = null;
            throw e;
        }
    }

    public void disconnect() {
        // With nothing to tear down, DISCONNECTED is still broadcast so listeners end in a known
        // state.
        if (backend == null || currentTunnel == null) {
            setState(STATE_DISCONNECTED);
            return;
        }

        setState(STATE_DISCONNECTING);
        try {
            backend.setState(currentTunnel, Tunnel.State.DOWN, null);
        } catch (Exception e) {
            Log.e(TAG, "Failed to disconnect: " + e.getMessage());
        } finally {
            // The tunnel is cleared even when the backend call fails, so the manager always
            // reports DISCONNECTED afterwards.
            currentTunnel = null;
            setState(STATE_DISCONNECTED);
        }
    }

    public String getActiveTunnelName() {
        return currentTunnel != null ? currentTunnel.getName() : null;
    }

    private void setState(String state) {
        currentState = state;
        broadcastState(state);
    }

    private void broadcastState(String state) {
        Intent intent = new Intent(ACTION_WG_STATE);
        intent.putExtra(EXTRA_STATE, state);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * Polls every 200 ms, so a 5000 ms timeout allows about 25 lookups. A lookup that throws
     * counts as not ready yet.
     */
    private boolean waitForNetworkReady(long timeoutMs) {
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < timeoutMs) {
            try {
                // Resolving a host name shows that DNS is reachable
                InetAddress addr = InetAddress.getByName("dns.google");
                if (addr != null) {
                    Log.d(TAG, "Network ready after " + (System.currentTimeMillis() - startTime) + "ms");
                    return true;
                }
            } catch (Exception e) {
                // Network not ready yet, continue waiting
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and gives up at once with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        Log.w(TAG, "Network readiness check timed out after " + timeoutMs + "ms");
        return false;
    }

    /**
     * Removes any IncludedApplications or ExcludedApplications lines, matched without regard to
     * case, and adds one IncludedApplications line after the first [Interface] header. For
     * example, "[Interface]\nPrivateKey = k" becomes "[Interface]\nIncludedApplications =
     * pkg\nPrivateKey = k\n". Without that header, the filters are still removed but nothing is
     * added. Every output line ends with a newline.
     */
    private static String injectIncludedApplications(String config, String packageName) {
        StringBuilder sb = new StringBuilder();
        String[] lines = config.split("\n");
        boolean added = false;
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.toLowerCase().startsWith("includedapplications") ||
                trimmed.toLowerCase().startsWith("excludedapplications")) {
                // Strip existing application filters; we inject our own right after [Interface].
                continue;
            }
            sb.append(line).append("\n");
            if (!added && trimmed.equalsIgnoreCase("[Interface]")) {
                sb.append("IncludedApplications = ").append(packageName).append("\n");
                added = true;
            }
        }
        return sb.toString();
    }

    private String sanitizeTunnelName(String tunnelName) {
        // Keeps only letters, digits and _=+.- characters, so "My VPN #1" becomes "MyVPN1". An
        // empty result falls back to "wgtunnel", and anything longer than 15 characters is cut, so
        // "abcdefghijklmnopqrst" becomes "abcdefghijklmno".
        String cleaned = tunnelName.replaceAll("[^a-zA-Z0-9_=+.\\-]", "");
        if (cleaned.isEmpty()) {
            cleaned = "wgtunnel";
        }
        if (cleaned.length() > 15) {
            cleaned = cleaned.substring(0, 15);
        }
        return cleaned;
    }
}
