/*
 * Reaches the speed test from the dashboard's Settings and starts it. It waits for the finished
 * message, then checks the format of the three figures and that the panel saw both the download
 * request and the upload request.
 */
package com.galvilix.player.Activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The speed test: from the settings it pings the panel, times a download of its channel list and
 * an upload to it, and shows ping, download and upload.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {

    @Test
    public void measuresAgainstThePanelAndShowsItsFigures() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.settings_new).performClick();
        follower.followTo(SettingActivity.class, 300, 10000).findViewById(R.id.row_speed_test).performClick();
        // The cast also checks that followTo ended on the speed test screen rather than timing out
        // on another one.
        SpeetTestActivity speed = (SpeetTestActivity) follower.followTo(SpeetTestActivity.class, 300, 10000);

        // Requests logged before the test starts are counted and skipped, so only the
        // measurement's own calls are checked below.
        int asked = PanelServer.requests().size();
        speed.testButton.performClick();
        String done = app.getString(R.string.restart_test);
        // contentEquals compares against the CharSequence the view holds, and until polls in 50 ms
        // steps for up to 60 s.
        follower.until("the message " + done, 60000, () -> done.contentEquals(speed.messageText.getText()));
        assertTrue(figure(speed, R.id.ping_text).matches("\\d+"));
        for (int id : new int[] {R.id.down_text, R.id.upl_text}) {
            String shown = figure(speed, id);
            // Download and upload must show exactly two decimals and be positive: "12.34" passes,
            // while "0.00" and "12.3" fail.
            assertTrue(shown, shown.matches("\\d+\\.\\d\\d") && Double.parseDouble(shown) > 0);
        }
        List<String> measured = PanelServer.requests().subList(asked, PanelServer.requests().size());
        assertTrue(measured.toString(), measured.contains("GET /player_api.php?username=demo&password=demo123&action=get_live_streams"));
        assertTrue(measured.toString(), measured.contains("POST /player_api.php?username=demo&password=demo123"));
    }

    private static String figure(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
