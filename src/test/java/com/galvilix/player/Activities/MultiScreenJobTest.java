/*
 * Walks from a saved demo account through ActivityFollower to the dashboard, then works the layout
 * dialog that the Multi-screen tile raises, reading that dialog and the latest toast through
 * Robolectric's shadows. It first taps the screen1 button, checks the refusal toast and that the
 * dialog stays open, then taps screen4, follows into MultiScreenFourActivity and fills its first
 * slot. The chooser's lists fill after it opens, so each row is awaited with until before it is
 * tapped.
 */
package com.galvilix.player.Activities;

import static com.galvilix.player.ActivityFollower.find;
import static com.galvilix.player.ActivityFollower.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The multi-screen job from the dashboard's Multi-screen tile: the demo account allows two
 * connections, so a four-screen layout is refused with the subscription message and a two-screen
 * one opens; its first slot's channel chooser puts a channel into that slot's player.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenJobTest {

    @Test
    public void aLayoutOverTheConnectionsIsRefusedAndAnAllowedOneTakesAChannel() throws Exception {
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        NewDashboardActivity dashboard = (NewDashboardActivity) follower.launchToDashboard();
        dashboard.findViewById(R.id.multiscreen).performClick();
        Dialog layouts = ShadowDialog.getLatestDialog();

        layouts.findViewById(R.id.screen1).performClick();
        // The expected toast is the plural subscription text formatted with 2, the connection
        // count the test takes the demo account to have.
        assertEquals(dashboard.getString(R.string.dashboard_subscription_screen_plural, 2), ShadowToast.getTextOfLatestToast());
        assertTrue(layouts.isShowing());

        layouts.findViewById(R.id.screen4).performClick();
        MultiScreenFourActivity screens = (MultiScreenFourActivity) follower.followTo(MultiScreenFourActivity.class, 1000, 20000);
        screens.findViewById(R.id.app_video_box1_1).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The categories load after the chooser opens and the channels only after a category is
        // tapped, so each list is polled for up to 20 s before its row is clicked.
        follower.until("the categories", 20000, () -> find(chooser.findViewById(R.id.my_recycler_view), "News") != null);
        row(chooser.findViewById(R.id.my_recycler_view), "News").performClick();
        follower.until("the News channels", 20000, () -> find(chooser.findViewById(R.id.channel_rcv), "News Two") != null);
        row(chooser.findViewById(R.id.channel_rcv), "News Two").performClick();

        // The expected URI is the panel base, then user, password and stream id 102 with no file
        // extension; player1 is the player of the slot tapped above.
        assertEquals(panel + "/demo/demo123/102", screens.player1.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(screens.player1.getPlayWhenReady());
    }
}
