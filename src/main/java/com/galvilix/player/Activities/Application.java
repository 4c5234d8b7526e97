/*
 * Runs once per process before any activity: initializes Firebase without letting a failure stop
 * startup, logs device build details, initializes SecurityManager, then resets saved connection
 * state for the VPN, WireGuard, IKEv2 and proxy features along with the OpenVPN and proxy runtime.
 */
package com.galvilix.player.Activities;

import android.util.Log;

import java.util.UUID;

import com.galvilix.player.vpnFiles.ProxyManager;

public class Application extends android.app.Application {
    public static final int DEFAULT_VALUE = 0;
    static {
        UUID.randomUUID().toString();
    }

    @Override
    public final void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Firebase init may fail on devices without working Google services.
        try {
            com.google.firebase.FirebaseApp.initializeApp(this);
            android.util.Log.e("AppBoot", "FirebaseApp.initializeApp succeeded");
        } catch (Throwable t) {
            android.util.Log.e("AppBoot", "FirebaseApp.initializeApp failed (no/broken GMS?): " + t.getMessage());
        }
        Log.e("AppBoot", "Application.onCreate() entering; device=" + android.os.Build.MANUFACTURER
                + "/" + android.os.Build.MODEL + " fingerprint=" + android.os.Build.FINGERPRINT
                + " brand=" + android.os.Build.BRAND + " device=" + android.os.Build.DEVICE
                + " product=" + android.os.Build.PRODUCT + " hardware=" + android.os.Build.HARDWARE
                + " board=" + android.os.Build.BOARD);

        com.galvilix.player.security.SecurityManager.initialize(this);
        Log.e("AppBoot", "Application.onCreate() SecurityManager.initialize returned (no kill)");

        // Clear stale connection state left over from previous sessions
        android.content.SharedPreferences.Editor vpnPrefs =
                getSharedPreferences("VPNPreference", MODE_PRIVATE).edit();
        vpnPrefs.remove("connected_server_name");
        // commit writes synchronously, so each removal is on disk before onCreate returns and
        // before any activity reads the preferences.
        vpnPrefs.commit();

        android.content.SharedPreferences.Editor wgPrefs =
                getSharedPreferences("WireGuardPreference", MODE_PRIVATE).edit();
        wgPrefs.remove("wg_connected_profile_name");
        wgPrefs.commit();

        android.content.SharedPreferences.Editor ikev2Prefs =
                getSharedPreferences("Ikev2Preference", MODE_PRIVATE).edit();
        ikev2Prefs.remove("ikev2_connected_profile_name");
        ikev2Prefs.commit();

        android.content.SharedPreferences.Editor proxyPrefs =
                getSharedPreferences("ProxyPreference", MODE_PRIVATE).edit();
        // The proxy flag is stored as false rather than removed, so it reads false whatever
        // default a reader passes.
        proxyPrefs.putBoolean("proxy_is_active", false);
        proxyPrefs.remove("proxy_active_profile_name");
        proxyPrefs.commit();

        try {
            // Any exception from stopping the OpenVPN thread is ignored so the status and proxy
            // resets below still run.
            de.blinkt.openvpn.core.OpenVPNThread.stop();
        } catch (Exception ignored) {}
        de.blinkt.openvpn.core.OpenVPNService.setDefaultStatus();
        ProxyManager.reset(this);
        Log.e("AppBoot", "Application.onCreate() complete");
    }
}
