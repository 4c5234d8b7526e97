/*
 * Drives one platform-managed IKEv2/IPsec VPN through VpnManager and keeps a process-wide record
 * of its state. connect builds an Ikev2VpnProfile from an Ikev2Profile, provisions and starts it,
 * then saves the profile and its name through SharedPreferenceIkev2; disconnect stops and deletes
 * the provisioned profile and clears the saved name. Every state change goes through setState,
 * which stores the value and broadcasts it locally so screens can follow progress.
 * getInstance(Context) must run once before the no-argument getInstance returns non-null or
 * isIkev2Connected can report true.
 */
package com.galvilix.player.vpnFiles;

import android.content.Context;
import android.content.Intent;
import android.net.Ikev2VpnProfile;
import android.net.VpnManager;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Singleton manager for IKEv2/IPsec VPN connections.
 * Uses Android's VpnManager API (API 30+).
 * The profile and connected profile name are persisted via SharedPreferenceIkev2,
 * live status is tracked via this singleton + broadcasted on LocalBroadcast.
 */
public class IKEv2Manager {

    private static final String TAG = "IKEv2Manager";

    /**
     * Intent action and extra key that setState broadcasts under; the extra holds one of the
     * STATE_ strings below.
     */
    public static final String ACTION_IKEV2_STATE = "ikev2ConnectionState";
    public static final String EXTRA_STATE = "state";

    public static final String STATE_DISCONNECTED = "DISCONNECTED";
    public static final String STATE_CONNECTING = "CONNECTING";
    public static final String STATE_CONNECTED = "CONNECTED";
    public static final String STATE_DISCONNECTING = "DISCONNECTING";
    public static final String STATE_ERROR = "ERROR";
    public static final String STATE_UNSUPPORTED = "UNSUPPORTED";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile IKEv2Manager instance;
    private Context appContext;
    /**
     * Changed only through setState and held in memory only, so a new process starts DISCONNECTED
     * whatever the system VPN is doing.
     */
    private String currentState = STATE_DISCONNECTED;
    /**
     * Empty string rather than null when nothing is connected; disconnect resets it to empty.
     */
    private String activeProfileName = "";

    // ==================== Singleton ====================

    private IKEv2Manager(Context context) {
        // Keeps the application context, which lives as long as the process, so a passed Activity
        // is not retained by the singleton.
        appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context is used; later calls ignore their argument and return the same
     * object.
     */
    public static IKEv2Manager getInstance(Context context) {
        if (instance == null) {
            synchronized (IKEv2Manager.class) {
                if (instance == null) {
                    instance = new IKEv2Manager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run at least once.
     */
    public static IKEv2Manager getInstance() {
        return instance;
    }

    // ==================== Static helpers ====================

    public static boolean isIkev2Connected() {
        // False when the singleton was never created, as well as in every state other than
        // CONNECTED.
        return instance != null && STATE_CONNECTED.equals(instance.currentState);
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R; // API 30
    }

    // ==================== Public API ====================

    public String getStatus() {
        return currentState;
    }

    public String getActiveProfileName() {
        return activeProfileName;
    }

    /**
     * Connect using the given IKEv2 profile.
     * Uses VpnManager, provisions the VPN profile, and starts it.
     */
    public void connect(Ikev2Profile profile) throws Exception {
        // Below API 30 the VpnManager classes used below are unavailable, so fail before touching
        // them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            setState(STATE_UNSUPPORTED);
            throw new Exception("IKEv2 requires Android 11 or higher");
        }

        setState(STATE_CONNECTING);

        try {
            String serverAddr = profile.getServerAddress();
            String remoteId = profile.getRemoteId();
            // A missing or empty remote identity falls back to the server address as the identity
            // the server must present.
            if (remoteId == null || remoteId.isEmpty()) {
                remoteId = serverAddr;
            }

            String username = profile.getUsername();
            String password = profile.getPassword();

            Ikev2VpnProfile.Builder builder = new Ikev2VpnProfile.Builder(serverAddr, remoteId);

            // The third argument is the server root CA; null makes the platform verify the server
            // against the system default trust store.
            builder.setAuthUsernamePassword(username, password, null);

            // Apps may not bypass the VPN
            builder.setBypassable(false);
            builder.setMetered(false);

            Ikev2VpnProfile ikev2Profile = builder.build();

            VpnManager vpnManager = (VpnManager) appContext.getSystemService(Context.VPN_MANAGEMENT_SERVICE);
            if (vpnManager == null) {
                setState(STATE_ERROR);
                throw new Exception("VpnManager not available");
            }

            // provisionVpnProfile returns null when the app already holds VPN consent, otherwise
            // an Intent for the system consent screen.
            Intent consentIntent = vpnManager.provisionVpnProfile(ikev2Profile);
            if (consentIntent != null) {
                // The user has not yet given VPN consent for this app; ask for it first.
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(consentIntent);
                // Thrown inside the try, so the generic catch below sets ERROR and rethrows it;
                // connect must be called again once consent is granted.
                throw new Exception("Please allow VPN access, then connect again.");
            }
            // State becomes CONNECTED as soon as this call returns; no later system callback is
            // awaited.
            vpnManager.startProvisionedVpnProfile();

            activeProfileName = profile.getProfileName();
            // Persist the profile and the connected profile name
            SharedPreferenceIkev2 prefs = new SharedPreferenceIkev2(appContext);
            prefs.saveProfile(profile);
            prefs.saveConnectedProfileName(profile.getProfileName());

            setState(STATE_CONNECTED);
            Log.d(TAG, "IKEv2 connected: " + serverAddr);

        } catch (SecurityException e) {
            Log.e(TAG, "IKEv2 security error: " + e.getMessage());
            setState(STATE_ERROR);
            throw new Exception("VPN permission denied. Please allow VPN access.");
        } catch (Exception e) {
            Log.e(TAG, "IKEv2 connect failed: " + e.getMessage());
            setState(STATE_ERROR);
            throw e;
        }
    }

    /**
     * Disconnect the IKEv2 VPN.
     */
    public void disconnect() {
        // Nothing can have been provisioned on older API levels, so only the state is reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            setState(STATE_DISCONNECTED);
            return;
        }

        setState(STATE_DISCONNECTING);

        try {
            VpnManager vpnManager = (VpnManager) appContext.getSystemService(Context.VPN_MANAGEMENT_SERVICE);
            if (vpnManager != null) {
                vpnManager.stopProvisionedVpnProfile();
                // Deleting after stopping means the next connect provisions the profile anew.
                vpnManager.deleteProvisionedVpnProfile();
            }
        } catch (Exception e) {
            Log.e(TAG, "IKEv2 disconnect error: " + e.getMessage());
        } finally {
            activeProfileName = "";
            SharedPreferenceIkev2 prefs = new SharedPreferenceIkev2(appContext);
            prefs.clearConnectedProfileName();

            setState(STATE_DISCONNECTED);
            Log.d(TAG, "IKEv2 disconnected");
        }
    }

    // ==================== Internal ====================

    private void setState(String state) {
        // Stored before broadcasting, so a receiver calling getStatus sees the new value.
        currentState = state;
        broadcastState(state);
    }

    private void broadcastState(String state) {
        Intent broadcastIntent = new Intent(ACTION_IKEV2_STATE);
        broadcastIntent.putExtra(EXTRA_STATE, state);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(broadcastIntent);
    }
}
