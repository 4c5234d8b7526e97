package com.galvilix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live TV jobs from the dashboard's Live TV tile: a category lists the panel's channels, a
 * chosen channel plays and next zaps on; the long-press menu's favourites, the recently watched
 * list and the problem report. The helpers here find list rows by their text and wait for a
 * condition; the other job tests of this package use them too.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvJobTest {


    @Test
    public void aCategoryListsItsChannelsAChosenOnePlaysAndNextMovesOn() throws Exception {
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        ChannelLiveActivity live = openLiveTv(follower, "Sports", "Sport Live");
        View channels = live.findViewById(R.id.channel_rcv);
        assertEquals(2, ((ViewGroup) channels).getChildCount());
        row(channels, "Sport Extra");

        // With two connections allowed the tap builds the player at once.
        row(channels, "Sport Live").performClick();
        SimpleExoPlayer player = ChannelLiveActivity.player;
        assertEquals(panel + "/demo/demo123/103", player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue("a chosen channel plays", player.getPlayWhenReady());
        await(follower, "the stream request", () -> PanelServer.requests().contains("GET /demo/demo123/103"));

        live.findViewById(R.id.next_btn).performClick();
        player = ChannelLiveActivity.player;
        assertEquals(panel + "/demo/demo123/104", player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void theLongPressMenuAddsAFavouriteAndAPlayedChannelIsRecentlyWatched() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        ChannelLiveActivity live = openLiveTv(follower, "News", "News Two");
        View channels = live.findViewById(R.id.channel_rcv);
        row(channels, "News Two").performClick();
        row(channels, "News One").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemAddFav).performClick();

        View categories = live.findViewById(R.id.category_rcv);
        row(categories, "FAVOURITES").performClick();
        await(follower, "the favourites", () -> ((ViewGroup) channels).getChildCount() == 1);
        row(channels, "News One");
        row(categories, "RECENTLY WATCHED").performClick();
        await(follower, "the recently watched", () -> ((ViewGroup) channels).getChildCount() == 1 && holds(channels, "News Two"));
    }

    @Test
    public void aProblemReportNeedsAReasonAndThenReachesThePanel() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        ChannelLiveActivity live = openLiveTv(follower, "News", "News Two");
        row(live.findViewById(R.id.channel_rcv), "News Two").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemFeedback).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        int before = PanelServer.requests().size();

        report.findViewById(R.id.btnSubmit).performClick();
        assertEquals(live.getString(R.string.player_select_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isShowing());

        report.findViewById(R.id.txtReason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        await(follower, "the reasons", () -> holds(reasons.findViewById(R.id.reasonsRecycler), "Channel Down"));
        // A reason row's click listener is on its title line, the text's parent.
        ((View) find(reasons.findViewById(R.id.reasonsRecycler), "Channel Down").getParent()).performClick();
        assertFalse(reasons.isShowing());
        report.findViewById(R.id.btnSubmit).performClick();
        String sent = "POST /player_api.php?username=demo&password=demo123&action=feedback&reason=down&custom_msg=&type=live&stream_id=102";
        await(follower, "the report", () -> PanelServer.requests().subList(before, PanelServer.requests().size()).contains(sent));
        await(follower, "the panel's answer", () -> "Report received".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From a saved account: the dashboard's Live TV tile, then the category, until it lists the channel. */
    static ChannelLiveActivity openLiveTv(ActivityFollower follower, String category, String channel) throws Exception {
        follower.launchToDashboard().findViewById(R.id.live_tv).performClick();
        ChannelLiveActivity live = (ChannelLiveActivity) follower.followTo(ChannelLiveActivity.class, 1000, 30000);
        row(live.findViewById(R.id.category_rcv), category).performClick();
        await(follower, channel + " in " + category, () -> holds(live.findViewById(R.id.channel_rcv), channel));
        return live;
    }

    /** Lets the app run until done holds, failing after 20 seconds. */
    static void await(ActivityFollower follower, String what, BooleanSupplier done) {
        for (long waited = 0; !done.getAsBoolean(); waited += 100) {
            if (waited >= 20000) {
                throw new AssertionError("timed out waiting for " + what);
            }
            follower.idle(100);
        }
    }

    /** The row of a list that shows the text (the list's child holding it). */
    static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (holds(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + list);
    }

    static boolean holds(View view, String text) {
        return find(view, text) != null;
    }

    /** The TextView under view that shows the text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
