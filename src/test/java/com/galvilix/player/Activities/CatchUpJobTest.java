/*
 * Walks from Live TV back to the dashboard, into catch-up and on to playback, using openLiveTv
 * from LiveTvJobTest so the News channels are loaded first. The channel list must hold only News
 * One. The first past programme is then tapped and the player's URL is matched against the panel's
 * timeshift form. Finally, the panel's request log must contain that same path.
 */
package com.galvilix.player.Activities;

import static com.galvilix.player.ActivityFollower.find;
import static com.galvilix.player.Activities.LiveTvJobTest.openLiveTv;
import static com.galvilix.player.ActivityFollower.row;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The catch-up job: after Live TV has loaded the News channels, the dashboard's Catch-up tile
 * lists those with an archive (News One); a past programme of News One plays on the panel's
 * /timeshift/ URL in VideoViewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchUpJobTest {

    @Test
    public void aPastProgrammePlaysOnTheTimeshiftUrl() throws Exception {
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        ChannelLiveActivity live = openLiveTv(follower, "News", "News One");
        // itemHome leaves Live TV for the dashboard, where the Catch-up tile is clicked next.
        live.findViewById(R.id.itemHome).performClick();
        follower.followTo(NewDashboardActivity.class, 1000, 20000).findViewById(R.id.catch_up).performClick();
        CatchUpActivity catchUp = (CatchUpActivity) follower.followTo(CatchUpActivity.class, 1000, 30000);
        ViewGroup channels = catchUp.findViewById(R.id.streams_rcv);
        // News Two has no archive.
        assertTrue(channels.getChildCount() == 1 && find(channels, "News One") != null);

        row(channels, "News One").performClick();
        ViewGroup programmes = catchUp.findViewById(R.id.streamsDetailsRecycler);
        // Programmes load after the channel tap, so the list is waited on before its first row is
        // tapped.
        follower.until("News One's past programmes", 20000, () -> programmes.getChildCount() > 0);
        programmes.getChildAt(0).performClick();
        VideoViewActivity video = (VideoViewActivity) follower.followTo(VideoViewActivity.class, 500, 20000);
        // The URL is read from the media item the player was given. In the pattern the panel URL
        // is quoted because its dots and colons are regex metacharacters, and the duration and
        // start time vary with the programme, so only their shape is matched.
        String url = video.player.getCurrentMediaItem().playbackProperties.uri.toString();
        // <panel>/timeshift/USER/PASS/<minutes>/<yyyy-MM-dd:HH-mm>/ID.m3u8 (CatchupFormat default)
        assertTrue(url, Pattern.matches(Pattern.quote(panel) + "/timeshift/demo/demo123/\\d+/\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d/101\\.m3u8", url));
        // The request is the URL with the panel prefix cut off, so panel + /timeshift/... must
        // appear as GET /timeshift/....
        follower.until("the panel's timeshift answer", 20000,
                () -> PanelServer.requests().contains("GET " + url.substring(panel.length())));
    }
}
