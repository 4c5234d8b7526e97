/*
 * Each test saves the demo account, then openLiveTv clicks the dashboard's Live TV tile, picks a
 * category and waits until the named channel has a row. The play test reads the player from
 * ChannelLiveActivity's static field after each tap and checks its URL and play state. The menu
 * test works through long-press dialogs and the FAVOURITES and RECENTLY WATCHED categories. The
 * report test submits once without a reason and once with one. openLiveTv is package-visible so
 * CatchUpJobTest can reuse it.
 */
package com.galvilix.player.Activities;

import static com.galvilix.player.ActivityFollower.find;
import static com.galvilix.player.ActivityFollower.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live TV jobs from the dashboard's Live TV tile: a category lists the panel's channels, a
 * chosen channel plays and next zaps on; the long-press menu's favourites, the recently watched
 * list and the problem report. The other live job tests of this package open Live TV as these do.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvJobTest {

    @Test
    public void aCategoryListsItsChannelsAChosenOnePlaysAndNextMovesOn() throws Exception {
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        ChannelLiveActivity live = openLiveTv(follower, "Sports", "Sport Live");
        View channels = live.findViewById(R.id.channel_rcv);
        // Sports must list exactly two channels, the other being Sport Extra.
        assertEquals(2, ((ViewGroup) channels).getChildCount());
        row(channels, "Sport Extra");

        // With two connections allowed the tap builds the player at once.
        row(channels, "Sport Live").performClick();
        // The player is read from the static field rather than kept from earlier, since each play
        // may assign a new instance.
        SimpleExoPlayer player = ChannelLiveActivity.player;
        // Live URLs are the panel, user, password and stream id with no extension; Sport Live is
        // stream 103.
        assertEquals(panel + "/demo/demo123/103", player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue("a chosen channel plays", player.getPlayWhenReady());
        // The player must also really ask the panel for that stream path.
        follower.until("the stream request", 20000, () -> PanelServer.requests().contains("GET /demo/demo123/103"));

        live.findViewById(R.id.next_btn).performClick();
        // The field is read again after next, since it may now hold a new player; next moves from
        // stream 103 to 104.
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
        // Playing News Two first is what puts it in recently watched.
        row(channels, "News Two").performClick();
        // The long-press opens the channel menu dialog, and itemAddFav adds News One as a
        // favourite.
        row(channels, "News One").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemAddFav).performClick();

        View categories = live.findViewById(R.id.category_rcv);
        row(categories, "FAVOURITES").performClick();
        // Picking FAVOURITES reloads the channel list, so its size is waited on.
        follower.until("the favourites", 20000, () -> ((ViewGroup) channels).getChildCount() == 1);
        row(channels, "News One");
        // RECENTLY WATCHED must hold only the played channel, not the favourite.
        row(categories, "RECENTLY WATCHED").performClick();
        follower.until("the recently watched", 20000,
                () -> ((ViewGroup) channels).getChildCount() == 1 && find(channels, "News Two") != null);

        // With two favourites, removing one in the favourites view leaves the other's row.
        row(channels, "News Two").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemAddFav).performClick();
        row(categories, "FAVOURITES").performClick();
        follower.until("two favourites", 20000, () -> ((ViewGroup) channels).getChildCount() == 2);
        // Removing News One within the favourites view must drop only its row.
        row(channels, "News One").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemRemoveFav).performClick();
        follower.until("News One removed", 20000, () -> ((ViewGroup) channels).getChildCount() == 1
                && find(channels, "News One") == null && find(channels, "News Two") != null);
    }

    @Test
    public void aProblemReportNeedsAReasonAndThenReachesThePanel() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        ChannelLiveActivity live = openLiveTv(follower, "News", "News Two");
        row(live.findViewById(R.id.channel_rcv), "News Two").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemFeedback).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Requests are counted before submitting, so only the report's own request is searched
        // later.
        int before = PanelServer.requests().size();

        // Submitting with no reason is refused with a toast, and the report dialog stays open.
        report.findViewById(R.id.btnSubmit).performClick();
        assertEquals(live.getString(R.string.player_select_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isShowing());

        // Tapping the reason field opens a second dialog, which becomes the latest dialog.
        report.findViewById(R.id.txtReason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        follower.until("the reasons", 20000, () -> find(reasons.findViewById(R.id.reasonsRecycler), "Channel Down") != null);
        // A reason row's click listener is on its title line, the text's parent.
        ((View) find(reasons.findViewById(R.id.reasonsRecycler), "Channel Down").getParent()).performClick();
        // Choosing a reason closes the reasons dialog, leaving the report ready to submit.
        assertFalse(reasons.isShowing());
        report.findViewById(R.id.btnSubmit).performClick();
        // The expected report carries reason down for Channel Down, an empty custom message, type
        // live and News Two's stream id 102. It is sent as a POST with its query in the URL.
        String sent = "POST /player_api.php?username=demo&password=demo123&action=feedback&reason=down&custom_msg=&type=live&stream_id=102";
        follower.until("the report", 20000, () -> PanelServer.requests().subList(before, PanelServer.requests().size()).contains(sent));
        // The toast shows the panel's own reply text.
        follower.until("the panel's answer", 20000, () -> "Report received".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From a saved account: the dashboard's Live TV tile, then the category, until it lists the channel. */
    static ChannelLiveActivity openLiveTv(ActivityFollower follower, String category, String channel) throws Exception {
        // The launch starts from the saved account, so callers must call saveAccount first.
        follower.launchToDashboard().findViewById(R.id.live_tv).performClick();
        ChannelLiveActivity live = (ChannelLiveActivity) follower.followTo(ChannelLiveActivity.class, 1000, 30000);
        row(live.findViewById(R.id.category_rcv), category).performClick();
        // A category click loads its channels, so the channel's row is waited for before
        // returning.
        follower.until(channel + " in " + category, 20000, () -> find(live.findViewById(R.id.channel_rcv), channel) != null);
        return live;
    }
}
