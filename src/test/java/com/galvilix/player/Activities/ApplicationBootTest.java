package com.galvilix.player.Activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvilix.player.vpnFiles.ProxyProfile;
import com.galvilix.player.vpnFiles.ProxyProfileDao;
import com.galvilix.player.vpnFiles.VpnDatabaseClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The boot job: the Application that the manifest names starts and clears the connection state a
 * previous run left behind.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationBootTest {

    @Test
    public void startClearsStaleServerNameAndActiveProxy() {
        // Robolectric built the manifest's application (and ran its onCreate) before the test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        Application app = (Application) RuntimeEnvironment.getApplication();

        // What a previous run left: a connected OpenVPN server and an enabled proxy.
        SharedPreferences vpn = app.getSharedPreferences("VPNPreference", Context.MODE_PRIVATE);
        SharedPreferences proxy = app.getSharedPreferences("ProxyPreference", Context.MODE_PRIVATE);
        // commit, not apply, so the writes are finished before onCreate runs.
        vpn.edit().putString("connected_server_name", "Germany").commit();
        proxy.edit().putBoolean("proxy_is_active", true).putString("proxy_active_profile_name", "Office").commit();
        ProxyProfileDao proxies = VpnDatabaseClient.Companion.getInstance(app).getVpnDatabase().getProxyProfileDao();
        proxies.insert(new ProxyProfile(0, "Office", "HTTP", "127.0.0.1", 3128, "", "", "local", "", "", true, 1L));

        // The onCreate that Robolectric ran came before this state existed, so it is run again by
        // hand.
        app.onCreate();

        assertFalse(vpn.contains("connected_server_name"));
        // The default is true, so this passes only if onCreate writes false. Removing the key
        // would fail.
        assertFalse(proxy.getBoolean("proxy_is_active", true));
        // Unlike the flag, the profile name must be removed entirely.
        assertFalse(proxy.contains("proxy_active_profile_name"));
        // The stored profiles are cleared too, not only the preferences.
        for (ProxyProfile profile : proxies.getAllProfiles()) {
            assertFalse("the proxy list would still show " + profile.getProfileName() + " as active", profile.isActive());
        }
    }
}
