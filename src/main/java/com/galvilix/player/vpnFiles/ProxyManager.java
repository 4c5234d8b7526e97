package com.galvilix.player.vpnFiles;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Socket;

/**
 * Singleton that manages the active HTTP proxy.
 *
 * Uses Java system properties (http.proxyHost/Port, https.proxyHost/Port).
 * Persists profile via SharedPreferenceProxy.
 */
public class ProxyManager {

    private static final String TAG = "ProxyManager";

    public static final String STATE_ACTIVE = "ACTIVE";
    public static final String STATE_DISABLED = "DISABLED";
    public static final String STATE_ERROR = "ERROR";

    public static final String ACTION_PROXY_STATE = "proxyConnectionState";
    public static final String EXTRA_STATE = "state";

    /**
     * Written inside the synchronized block and read outside it; volatile keeps the double-checked
     * lock from handing out a half-built instance.
     */
    private static volatile ProxyManager instance;

    private Context appContext;
    private String currentState = STATE_DISABLED;
    private String activeProfileName = "";

    private ProxyManager(Context context) {
        // Holds the application context so this process-wide singleton does not keep an Activity
        // alive.
        this.appContext = context.getApplicationContext();
        // Runs enableProxy during construction, so the first getInstance call may broadcast ACTIVE
        // or ERROR before it returns.
        restoreProxy();
    }

    public static ProxyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ProxyManager.class) {
                if (instance == null) {
                    instance = new ProxyManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run once in this process.
     */
    public static ProxyManager getInstance() {
        return instance;
    }

    /**
     * Static so callers can check state without a Context; false while no instance exists.
     */
    public static boolean isProxyActive() {
        return instance != null && STATE_ACTIVE.equals(instance.currentState);
    }

    /** Same as isProxyActive: the dashboard tile opens the proxy screen while a proxy is on. */
    public static boolean isAvailable() {
        return isProxyActive();
    }

    /**
     * Called once at app start, after the stored proxy state has been cleared: no proxy is left
     * set in this process, and no ProxyProfile row still shows as active while no proxy runs.
     */
    public static void reset(Context context) {
        getInstance(context).disableProxy();
        VpnDatabaseClient.Companion.getInstance(context).getVpnDatabase().getProxyProfileDao().clearActive();
    }

    public String getStatus() {
        return currentState;
    }

    public String getActiveProfileName() {
        return activeProfileName;
    }

    /**
     * Enables the proxy by setting Java system properties and registering an Authenticator
     * for credentials. Persists the profile so it can be restored after app restart.
     */
    public void enableProxy(ProxyProfile profile) {
        // Any exception here leaves state ERROR, but system properties set before the failure stay
        // set.
        try {
            String host = profile.getHost();
            String port = String.valueOf(profile.getPort());

            // Set system properties for HTTP and HTTPS traffic
            System.setProperty("http.proxyHost", host);
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", host);
            System.setProperty("https.proxyPort", port);

            // Register authenticator if credentials are provided
            String username = profile.getUsername();
            String password = profile.getPassword();
            if (username != null && !username.isEmpty()
                    && password != null && !password.isEmpty()) {
                Authenticator.setDefault(new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        // Answers only proxy challenges; returning null for origin servers leaves
                        // their authentication to the caller.
                        if (getRequestorType() == RequestorType.PROXY) {
                            return new PasswordAuthentication(username, password.toCharArray());
                        }
                        return null;
                    }
                });
            } else {
                // Clears any authenticator from an earlier profile so its credentials are not sent
                // to the new proxy.
                Authenticator.setDefault(null);
            }

            activeProfileName = profile.getProfileName();

            // Clear VPN, WG and IKEv2 connected state
            SharedPreferenceVpn sharedPreferenceVpn = new SharedPreferenceVpn(appContext);
            sharedPreferenceVpn.clearConnectedServerName();
            new SharedPreferenceWg(appContext).clearConnectedProfileName();
            new SharedPreferenceIkev2(appContext).clearConnectedProfileName();
            VpnDatabase vpnDatabase = VpnDatabaseClient.Companion.getInstance(appContext).getVpnDatabase();
            vpnDatabase.getWgProfileDao().deactivateAll();
            vpnDatabase.getIkev2ProfileDao().deactivateAll();

            // Persist
            SharedPreferenceProxy prefs = new SharedPreferenceProxy(appContext);
            // Saves the full profile so restoreProxy can rebuild it after a process restart.
            prefs.saveProfile(profile);
            prefs.setProxyActive(true, profile.getProfileName());

            setState(STATE_ACTIVE);
            Log.d(TAG, "Proxy enabled: " + host + ":" + port);
        } catch (Exception e) {
            Log.e(TAG, "Failed to enable proxy: " + e.getMessage());
            setState(STATE_ERROR);
        }
    }

    /**
     * Disables the proxy by clearing system properties and authenticator.
     */
    public void disableProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        // Without this, credentials from the last profile would still answer proxy challenges.
        Authenticator.setDefault(null);

        activeProfileName = "";
        // Clears the persisted flag so the next process start does not restore the proxy.
        new SharedPreferenceProxy(appContext).clearActiveProfile();
        setState(STATE_DISABLED);
        Log.d(TAG, "Proxy disabled");
    }

    /**
     * Tests TCP connectivity to the proxy host:port.
     * Returns true if the connection succeeds within 5 seconds.
     */
    public static boolean testProxy(String host, int port) {
        try (Socket socket = new Socket()) {
            // Blocks up to 5000 ms; call it off the main thread. This proves only that a TCP
            // connection opens, not that the peer speaks HTTP.
            socket.connect(new InetSocketAddress(host, port), 5000);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "Proxy test failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Restores proxy from SharedPreferences on process restart.
     */
    private void restoreProxy() {
        try {
            SharedPreferenceProxy prefs = new SharedPreferenceProxy(appContext);
            if (prefs.hasActiveProfile()) {
                ProxyProfile profile = prefs.getProfile();
                // Rejects a saved profile with no host or a non-positive port instead of applying
                // it.
                if (profile.getHost() != null && !profile.getHost().isEmpty() && profile.getPort() > 0) {
                    enableProxy(profile);
                    Log.d(TAG, "Proxy restored: " + profile.getHost() + ":" + profile.getPort());
                } else {
                    // Corrupted profile — reset
                    prefs.clearActiveProfile();
                }
            }
        } catch (Exception e) {
            // Restore failures are only logged; state stays DISABLED and nothing is broadcast.
            Log.w(TAG, "Failed to restore proxy: " + e.getMessage());
        }
    }

    private void setState(String state) {
        currentState = state;
        broadcastState(state);
    }

    private void broadcastState(String state) {
        Intent intent = new Intent(ACTION_PROXY_STATE);
        intent.putExtra(EXTRA_STATE, state);
        // Local broadcast, so only receivers in this app see state changes.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * Masks a server address, preserving the port (if present) and first octet of IPv4.
     * Example: "192.168.1.100:8080" → "192.***.***.100:8080"
     */
    public static String maskAddress(String address) {
        // Null and empty input are returned unchanged.
        if (address == null || address.isEmpty()) return address;
        String host = address;
        String port = "";
        int colonIdx = address.lastIndexOf(':');
        // Index 0 is excluded so a string like ":80" is not read as a bare port. IPv6 text such as
        // "::1" gets its last group treated as the port.
        if (colonIdx > 0) {
            String possiblePort = address.substring(colonIdx + 1);
            try {
                Integer.parseInt(possiblePort);
                host = address.substring(0, colonIdx);
                port = ":" + possiblePort;
            } catch (NumberFormatException e) {
                // Not a port, part of hostname
            }
        }
        // Short hosts are fully hidden, because keeping three characters at each end would reveal
        // all of them.
        if (host.length() <= 6) return "***" + port;
        String[] octets = host.split("\\.");
        if (octets.length == 4) {
            boolean validIp = true;
            for (String o : octets) {
                try {
                    int v = Integer.parseInt(o);
                    if (v < 0 || v > 255) { validIp = false; break; }
                } catch (NumberFormatException e) {
                    validIp = false;
                    break;
                }
            }
            if (validIp) {
                return octets[0] + ".***.***." + octets[3] + port;
            }
        }
        // Host is at least 7 characters here. Example: "proxy.example.com" gives "pro***com".
        return host.substring(0, 3) + "***" + host.substring(host.length() - 3) + port;
    }
}
