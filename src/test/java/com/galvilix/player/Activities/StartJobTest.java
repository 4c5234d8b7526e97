package com.galvilix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job: launched with no account saved, the app shows the login screen; a username and
 * password login against the stand-in panel goes back through the splash, which downloads the
 * catalogue, to the dashboard, which shows the panel's counts. With the account saved, a launch
 * goes from the splash straight to the dashboard. A password with characters that a URL must
 * encode, on an account with no creation date, loads the same catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void loginDownloadsTheCatalogueAndTheDashboardShowsItsCounts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app reads its panel address from burl, so it is set before the first launch.
        app.getSharedPreferences("config_pref", Context.MODE_PRIVATE).edit().putString("burl", PanelServer.start()).commit();
        ActivityFollower follower = new ActivityFollower(null);

        follower.launch(EntryActivity.class);
        Activity login = follower.followTo(LoginUsernamePasswordActivity.class, 500, 30000);
        // With no account saved, the app must stop at login.
        assertEquals(LoginUsernamePasswordActivity.class, login.getClass());

        follower.logIn("demo", "demo123");
        Activity dashboard = follower.followTo(NewDashboardActivity.class, 1000, 60000);
        assertEquals(NewDashboardActivity.class, dashboard.getClass());
        // stubs/panel/data holds 4 live channels, 4 movies and 2 series.
        List<String> shown = ActivityFollower.texts(dashboard);
        // On failure, the message lists every text on screen.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.dashboard_channels_count, "4")));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.dashboard_movies_count, "4")));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.dashboard_series_count, "2")));
    }

    @Test
    public void aPasswordThatAUrlMustEncodeAndNoCreationDateStillLoadTheCatalogue() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config_pref", Context.MODE_PRIVATE).edit().putString("burl", PanelServer.start()).commit();
        ActivityFollower follower = new ActivityFollower(null);
        follower.launch(EntryActivity.class);
        follower.followTo(LoginUsernamePasswordActivity.class, 500, 30000);

        // In the query & becomes %26 and + becomes %2B. Left raw, & would end the password and +
        // would be read as a space.
        follower.logIn("tom", "tom&jerry+1");
        Activity dashboard = follower.followTo(NewDashboardActivity.class, 1000, 60000);
        assertEquals(NewDashboardActivity.class, dashboard.getClass());
        assertTrue(PanelServer.requests().stream().anyMatch(
                r -> r.startsWith("GET /player_api.php?username=tom&password=tom%26jerry%2B1&action=get_live_categories")));
        assertTrue(ActivityFollower.texts(dashboard).contains(app.getString(R.string.dashboard_channels_count, "4")));
    }

    @Test
    public void savedAccountGoesFromTheSplashStraightToTheDashboard() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        // The day's first launch loads the catalogue again; a second one the same day reads it
        // from the cache the first left.
        new ActivityFollower(null).launchToDashboard();
        // Only the second launch's requests are checked below.
        int asked = PanelServer.requests().size();
        ByteArrayOutputStream screens = new ByteArrayOutputStream();
        // The follower writes the screens it passes into this stream, so the login screen must not
        // be among them.
        Activity dashboard = new ActivityFollower(new PrintStream(screens, true)).launchToDashboard();

        assertEquals(NewDashboardActivity.class, dashboard.getClass());
        assertFalse(screens.toString(), screens.toString().contains(LoginUsernamePasswordActivity.class.getName()));
        // The second launch makes no catalogue call (action=get_...).
        assertTrue(PanelServer.requests().subList(asked, PanelServer.requests().size()).stream().noneMatch(r -> r.contains("action=get_")));
        assertTrue(ActivityFollower.texts(dashboard).contains(RuntimeEnvironment.getApplication().getString(R.string.dashboard_channels_count, "4")));
    }
}
