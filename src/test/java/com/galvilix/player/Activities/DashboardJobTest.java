/*
 * Checks the dashboard from a launch with the demo account saved. The tile checks click each tile,
 * take the one intent it started from Robolectric's queue, and build that screen from the intent
 * to see that it stays open. The multi-screen tile instead must show a layout dialog. The guide
 * and pager checks click, then wait until the expected text appears among the dashboard's texts.
 * The guide check also searches the panel requests made after its click.
 */
package com.galvilix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;
import com.galvilix.player.vpnFiles.VpnTypeSelectionActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dashboard: each tile opens its screen; Reload guide downloads the XMLTV guide and shows how
 * many channels it covers; the pager's latest-movies and latest-series pages list the panel's
 * newest items.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityFollower follower = new ActivityFollower(null);
    private Activity dashboard;

    @Before
    public void openDashboard() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        dashboard = follower.launchToDashboard();
        assertEquals(NewDashboardActivity.class, dashboard.getClass());
    }

    @Test
    public void eachTileOpensItsScreen() {
        assertOpens(R.id.live_tv, ChannelLiveActivity.class);
        assertOpens(R.id.movies, MovieStreamActivity.class);
        assertOpens(R.id.series, SeriesCategoryActivity.class);
        assertOpens(R.id.epg, EpgCategoryActivity.class);
        assertOpens(R.id.catch_up, CatchUpActivity.class);
        assertOpens(R.id.iv_recording, RecordingActivity.class);
        assertOpens(R.id.account_info, AccountInfoActivity.class);
        assertOpens(R.id.settings_new, SettingActivity.class);
        assertOpens(R.id.iconVpnDisconnected, VpnTypeSelectionActivity.class);
        // Multi-screen first asks for the layout.
        dashboard.findViewById(R.id.multiscreen).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.screenPopup).isShown());
    }

    @Test
    public void reloadGuideLoadsTheXmltvGuideAndShowsItsChannelCount() {
        // stubs/panel/data/epg.json has programmes for 3 of the 4 channels.
        String expected = app.getString(R.string.dashboard_epg_count, 3);
        // The count is absent before the click, so a later match must come from this reload.
        assertFalse(ActivityFollower.texts(dashboard).contains(expected));
        int asked = PanelServer.requests().size();
        dashboard.findViewById(R.id.reload_epg).performClick();
        follower.until(expected, 30000, () -> ActivityFollower.texts(dashboard).contains(expected));
        // Only requests after the count taken above are searched, so traffic from the launch
        // cannot satisfy the check.
        assertTrue(PanelServer.requests().subList(asked, PanelServer.requests().size()).stream()
                .anyMatch(r -> r.startsWith("GET /xmltv.php?username=demo&password=demo123")));
    }

    @Test
    public void pagerPagesListTheNewestMoviesAndSeries() {
        // stubs/panel/data: 4 movies, the newest added "Wedding Crashers Club"; 2 series, the
        // newest modified "Wild Coasts".
        ViewGroup dots = dashboard.findViewById(R.id.dotIndicator);
        // The format arguments 1 and 4 pair the first item with the four movies; the series page
        // likewise uses 1 and 2.
        assertPageShows(dots, 1, "Wedding Crashers Club", app.getString(R.string.dashboard_records_format, 1, 4));
        assertPageShows(dots, 2, "Wild Coasts", app.getString(R.string.dashboard_records_format, 1, 2));
    }

    private void assertPageShows(ViewGroup dots, int page, String first, String count) {
        // Each child of the dot indicator selects a page by its index; this test uses index 1 for
        // movies and index 2 for series.
        dots.getChildAt(page).performClick();
        follower.until(first, 5000, () -> ActivityFollower.texts(dashboard).contains(first));
        List<String> shown = ActivityFollower.texts(dashboard);
        // The whole text list is the failure message, so a miss shows what the page did show.
        assertTrue(shown.toString(), shown.contains(first) && shown.contains(count));
    }

    /** Clicks the tile, then opens the screen it starts as the device would and closes it again. */
    private void assertOpens(int tile, Class<? extends Activity> screen) {
        dashboard.findViewById(tile).performClick();
        // getNextStartedActivity removes the intent from the queue, so each tile's check sees only
        // the intent its own click started. A tile that started nothing would give null and fail
        // on getComponent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup runs the screen's create, start and resume with the tile's intent, extras
        // included.
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(screen, started).setup();
        follower.idle(300);
        // A screen that finishes itself during start-up or the short idle after it fails here,
        // named by its simple name.
        assertFalse(screen.getSimpleName(), opened.get().isFinishing());
        // Tearing each screen down keeps one tile's screen from running while the next tile is
        // checked.
        opened.pause().stop().destroy();
    }
}
