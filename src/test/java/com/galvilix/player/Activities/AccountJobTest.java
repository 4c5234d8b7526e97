/*
 * Drives the account flows through Robolectric from a dashboard that is launched with the demo
 * account saved first. The first test reads the account screen's texts and counts the panel
 * requests already made, so that only those after Refresh are inspected. It then logs out through
 * the confirmation dialog. The second test confirms Switch user on the dashboard. Both end in the
 * same check: the login screen is showing and two preference files are empty.
 */
package com.galvilix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account: its screen shows the panel's user info and Refresh asks the panel again; Logout
 * there, and Switch user on the dashboard, return to the login screen with the account cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One follower per test instance carries each test from screen to screen; every test in this
     * package constructs it with null.
     */
    private final ActivityFollower follower = new ActivityFollower(null);
    private Activity dashboard;

    @Before
    public void openDashboard() throws Exception {
        // The account is saved before the launch, which the dashboard assertion below then relies
        // on.
        ActivityFollower.saveAccount("demo", "demo123");
        dashboard = follower.launchToDashboard();
        assertEquals(NewDashboardActivity.class, dashboard.getClass());
    }

    @Test
    public void accountScreenShowsThePanelsInfoRefreshesAndLogsOut() throws Exception {
        dashboard.findViewById(R.id.account_info).performClick();
        Activity account = follower.followTo(AccountInfoActivity.class, 300, 10000);
        assertEquals(AccountInfoActivity.class, account.getClass());
        // stubs/panel/data/panel.json: demo is Active, paid, 2 connections, created 2024-01-01,
        // expiring 2100-01-01 (epoch seconds, shown in the device's time zone).
        List<String> shown = ActivityFollower.texts(account);
        // The two dates go through date() so they match the screen's own formatting in the test's
        // time zone and locale.
        for (String text : new String[] {"demo", "Active", app.getString(R.string.account_paid), "2",
                date(1704067200L), date(4102444800L)}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Counting the requests first lets the check below look only at those Refresh caused,
        // since the launch has already asked the panel.
        int asked = PanelServer.requests().size();
        account.findViewById(R.id.btn_refresh).performClick();
        String refreshed = app.getString(R.string.account_status_refreshed);
        follower.until("the toast " + refreshed, 20000, () -> refreshed.equals(ShadowToast.getTextOfLatestToast()));
        // A refresh is a player_api call with the saved credentials and no action parameter,
        // unlike the panel's other calls.
        assertTrue(PanelServer.requests().subList(asked, PanelServer.requests().size()).stream()
                .anyMatch(r -> r.startsWith("GET /player_api.php?username=demo&password=demo123") && !r.contains("action=")));
        // The expiry is still on screen after the refresh has redrawn the info.
        assertTrue(ActivityFollower.texts(account).contains(date(4102444800L)));

        account.findViewById(R.id.logout).performClick();
        // Logout asks first; the account is cleared only after Yes on its dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertBackAtLoginWithTheAccountCleared();
    }

    @Test
    public void switchUserReturnsToLoginWithTheAccountCleared() throws Exception {
        dashboard.findViewById(R.id.switch_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertBackAtLoginWithTheAccountCleared();
    }

    private void assertBackAtLoginWithTheAccountCleared() throws Exception {
        Activity login = follower.followTo(LoginUsernamePasswordActivity.class, 300, 10000);
        assertEquals(LoginUsernamePasswordActivity.class, login.getClass());
        // Both preference files must be emptied entirely, not merely lose the username.
        assertTrue(app.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    private static String date(long epochSeconds) {
        // DateFormat.format takes milliseconds, so the seconds are scaled by 1000; for example,
        // 4102444800 becomes 4102444800000.
        return DateFormat.format("MMMM dd, yyyy", epochSeconds * 1000L).toString();
    }
}
