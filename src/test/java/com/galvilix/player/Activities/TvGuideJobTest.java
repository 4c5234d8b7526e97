/*
 * Two tests drive the guide with ActivityFollower and compare what the lists show against two
 * fixed title lists. The first goes from the dashboard to the guide, then News, then News One, and
 * checks the panel request and that only that channel's titles appear. The second adds a source in
 * Settings and relaunches the app. It then assigns that source to a live channel through chained
 * dialogs and waits for the live screen to show the source's titles.
 */
package com.galvilix.player.Activities;

import static com.galvilix.player.ActivityFollower.find;
import static com.galvilix.player.Activities.LiveTvJobTest.openLiveTv;
import static com.galvilix.player.ActivityFollower.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The TV guide jobs: the dashboard's TV guide lists a channel's programmes from the panel; an EPG
 * source added in Settings from the panel's XMLTV file and assigned to a channel (live long-press:
 * Assign EPG) fills that channel's guide on the live screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TvGuideJobTest {

    /** stubs/panel/data/epg.json: the programmes of news1.uk (News One) and sport1.uk (Sport Live). */
    private static final List<String> NEWS_ONE = Arrays.asList("Morning Briefing", "World Report", "Business Today", "Weather & Travel", "News Hour");
    /**
     * Used both ways: it must be absent from News One's guide in the first test, and it proves the
     * assignment in the second.
     */
    private static final List<String> SPORT_LIVE = Arrays.asList("Match Day Live", "Highlights", "Tennis Classics", "Sports Desk");


    @Test
    public void theGuideListsAChannelsProgrammes() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.epg).performClick();
        Activity guide = follower.followTo(EpgCategoryActivity.class, 1000, 30000);
        // row climbs from the matching text to its RecyclerView child, and fails, listing the
        // texts shown, when no category shows "News".
        row(guide.findViewById(R.id.cats_rcv), "News").performClick();
        // The test polls for the channel list rather than reading it straight after the click.
        follower.until("the News channels", 20000, () -> find(guide.findViewById(R.id.streams_rcv), "News One") != null);

        row(guide.findViewById(R.id.streams_rcv), "News One").performClick();
        View programmes = guide.findViewById(R.id.streamsDetailsRecycler);
        // Any one title showing is enough, so the wait does not depend on how many rows the list
        // lays out.
        follower.until("News One's programmes", 20000, () -> NEWS_ONE.stream().anyMatch(title -> find(programmes, title) != null));
        assertTrue(PanelServer.requests().contains("GET /player_api.php?username=demo&password=demo123&action=get_simple_data_table&stream_id=101"));
        // None of Sport Live's titles may appear, so the list holds only the chosen channel's
        // programmes.
        assertFalse(SPORT_LIVE.stream().anyMatch(title -> find(programmes, title) != null));
    }

    @Test
    public void anAddedEpgSourceAssignedToAChannelFillsItsGuide() throws Exception {
        // saveAccount returns the panel's base URL, from which the XMLTV file's address is built
        // below.
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.settings_new).performClick();
        follower.followTo(SettingActivity.class, 500, 20000).findViewById(R.id.row_epg_sources).performClick();
        Activity sources = follower.followTo(EpgSourcesActivity.class, 500, 20000);
        sources.findViewById(R.id.btnAddNew).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_source_name)).setText("Panel guide");
        ((EditText) add.findViewById(R.id.et_epg_url)).setText(panel + "/xmltv.xml.gz");
        add.findViewById(R.id.bt_update).performClick();
        // Waiting for the row also gives the app time to fetch the file that the next check looks
        // for.
        follower.until("the source in the list", 20000, () -> find(sources.findViewById(R.id.rvEpgSources), "Panel guide") != null);
        assertTrue(PanelServer.requests().contains("GET /xmltv.xml.gz"));

        // The app opened again: Sport Extra has no guide channel of its own (epg_channel_id "").
        follower.launch(EntryActivity.class);
        ChannelLiveActivity live = openLiveTv(follower, "Sports", "Sport Extra");
        row(live.findViewById(R.id.channel_rcv), "Sport Extra").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemAssignEpg).performClick();
        // The source choice is an AlertDialog list, and its rows are awaited before one is
        // clicked.
        ListView sourceChoice = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        follower.until("the sources", 20000, () -> sourceChoice.getChildCount() > 0);
        // Position 0 picks the first source listed.
        sourceChoice.performItemClick(sourceChoice.getChildAt(0), 0, 0);
        Dialog channels = ShadowDialog.getLatestDialog();
        View channelList = channels.findViewById(R.id.rvChannels);
        // The channel list must be shown before the search field narrows it to names containing
        // "Sport".
        follower.until("the source's channels", 20000, () -> channelList.isShown());
        ((EditText) channels.findViewById(R.id.etSearch)).setText("Sport");
        follower.until("Sport Live among them", 20000, () -> find(channelList, "Sport Live") != null);
        row(channelList, "Sport Live").performClick();

        row(live.findViewById(R.id.channel_rcv), "Sport Extra").performClick();
        // texts covers the live screen and any dialog on top of it, and one Sport Live title among
        // them is enough.
        follower.until("Sport Extra's guide", 20000, () -> ActivityFollower.texts(live).stream().anyMatch(SPORT_LIVE::contains));
    }
}
