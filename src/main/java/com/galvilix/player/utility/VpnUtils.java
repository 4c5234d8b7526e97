/*
 * Decides whether the device counts as running a blocked VPN, which needs both a live VPN or proxy
 * signal and at least one installed package from a caller-supplied list. The public check collects
 * the network signal itself, then calls the proxy helper and the package scan. A separate helper
 * turns a JSON array into the package list the check expects.
 */
package com.galvilix.player.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONArray;

public class VpnUtils {
    /**
     * Returns true only when detection is on, the transport or proxy check fires, and a listed
     * package is installed. With detection off both flags stay false, so the answer is false even
     * though the package scan still runs. Example: VPN transport found but no listed app installed
     * gives false.
     */
    public static boolean isBlockedVpnActive(Context context, boolean vpnDetectionEnabled, String[] blockedPackages) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.getActiveNetworkInfo();
        }

        boolean vpnActive = false;
        boolean proxyDetected = false;

        // 1. Network-based detection (transport check)
        if (vpnDetectionEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cm != null) {
                // Scans every network, not only the active one, so a VPN running beside wifi still
                // counts; the loop stops at the first match.
                for (Network network : cm.getAllNetworks()) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                    if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        vpnActive = true;
                        break;
                    }
                }
            } else if (cm != null) {
                // Older API path: uses the legacy VPN network type and counts a connecting VPN as
                // active.
                NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                vpnActive = vpnInfo != null && vpnInfo.isConnectedOrConnecting();
            }

            // 2. Proxy detection (LinkProperties for API 23+)
            proxyDetected = isProxyDetected(context);
        }

        // 3. Blocked VPN app scan
        boolean vpnAppInstalled = isVpnAppInstalled(context, blockedPackages);

        // Final check: VPN is active (or proxy detected) AND a blocked app is installed
        return (vpnActive || proxyDetected) && vpnAppInstalled;
    }

    /**
     * Returns on the first package the package manager can resolve. An empty list yields false,
     * and a null array throws NullPointerException from the loop.
     */
    private static boolean isVpnAppInstalled(Context context, String[] blockedPackages) {
        PackageManager pm = context.getPackageManager();
        for (String packageName : blockedPackages) {
            try {
                pm.getApplicationInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // App not installed — check next
            }
        }
        return false;
    }

    private static boolean isProxyDetected(Context context) {
        // Check system proxy properties
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // Both properties must be set; a host without a port does not count here.
        if (host != null && port != null) {
            return true;
        }

        // API 23+ deeper proxy check via LinkProperties
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    LinkProperties linkProps = cm.getLinkProperties(activeNetwork);
                    if (linkProps != null && linkProps.getHttpProxy() != null) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static String[] jsonArrayToStringArray(JSONArray jsonArray) {
        if (jsonArray == null) return new String[0];
        String[] result = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            // Null input gives an empty array; an absent entry becomes an empty string, so the
            // result keeps the JSON array's length.
            result[i] = jsonArray.optString(i, "");
        }
        return result;
    }
}
