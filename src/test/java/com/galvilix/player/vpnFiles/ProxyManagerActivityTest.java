/*
 * Drives ProxyManagerActivity from the dashboard's VPN tile. A ServerSocket on a free port plays
 * the proxy: it listens during the first connection test, and once it is closed the same port
 * gives the failing test. The row's popup menu is driven by choose, and switching on and off is
 * checked through the JVM's http.proxyPort and http.proxyHost system properties as well as the
 * status text.
 */
package com.galvilix.player.vpnFiles;

import static com.galvilix.player.vpnFiles.VpnSteps.dialog;
import static com.galvilix.player.vpnFiles.VpnSteps.row;
import static com.galvilix.player.vpnFiles.VpnSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Proxies, from the dashboard's VPN tile: a proxy added (a port outside 1-65535 is refused),
 * tested against a port that listens and one that is closed, switched on (the JVM's proxy
 * settings follow) and off, and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyManagerActivityTest {

    @Test
    public void addTestSwitchOnAndOffThenDelete() throws Exception {
        ActivityFollower follower = new ActivityFollower(null);
        Activity list = VpnSteps.openFromDashboard(follower, R.id.cardProxies, ProxyManagerActivity.class);
        TextView status = list.findViewById(R.id.txtProxyStatus);
        // Port 0 lets the system pick a free port; the socket is opened first so the saved profile
        // points at a listening port.
        ServerSocket proxy = new ServerSocket(0);

        list.findViewById(R.id.btnAddNew).performClick();
        type(R.id.etProxyName, "Office");
        type(R.id.etProxyHost, "127.0.0.1");
        // 70000 is above 65535, so saving must be refused with the fields-required toast.
        type(R.id.etProxyPort, "70000");
        dialog().findViewById(R.id.btnSaveProxy).performClick();
        assertTrue(ShadowToast.showedToast(list.getString(R.string.proxy_fields_required)));
        // The dialog stays open after the refusal, so only the port is replaced before saving
        // again.
        type(R.id.etProxyPort, String.valueOf(proxy.getLocalPort()));
        dialog().findViewById(R.id.btnSaveProxy).performClick();

        // Menu item 2 starts the connection test, as the toast awaited next shows; the result
        // arrives later, hence the polling.
        choose(row(follower, "Office"), 2);
        follower.until("test of a listening port", 10000, () -> ShadowToast.showedToast(list.getString(R.string.proxy_test_ok)));
        // Closing the socket makes the same port refuse connections for the second test.
        proxy.close();
        choose(row(follower, "Office"), 2);
        follower.until("test of a closed port", 10000, () -> ShadowToast.showedToast(list.getString(R.string.proxy_test_failed)));

        // The row's connect button toggles: this first tap switches the proxy on.
        row(follower, "Office").findViewById(R.id.btnConnect).performClick();
        assertEquals(list.getString(R.string.proxy_status_format, list.getString(R.string.proxy_enabled), "Office"), status.getText().toString());
        // The property holds the saved port even though nothing listens on it any more.
        assertEquals(String.valueOf(proxy.getLocalPort()), System.getProperty("http.proxyPort"));
        row(follower, "Office").findViewById(R.id.btnConnect).performClick();
        assertEquals(list.getString(R.string.proxy_disabled), status.getText().toString());
        // Switching off clears the host property as well as changing the status text.
        assertNull(System.getProperty("http.proxyHost"));

        // Item 3 deletes the profile, which the check on the activity's proxies list confirms.
        choose(row(follower, "Office"), 3);
        assertTrue(((ProxyManagerActivity) list).proxies.stream().noneMatch(profile -> profile.getProfileName().equals("Office")));
    }

    /** Opens the row's menu and taps the entry with the given id. */
    private static void choose(View row, int item) {
        row.findViewById(R.id.optionsMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the menu item, instead of tapping a shown
        // menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }
}
