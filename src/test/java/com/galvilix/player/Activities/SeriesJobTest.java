/*
 * Opens the Series tile from a saved demo account and follows SeriesCategoryActivity, then
 * SeasonActivity and PlayerActivity, with ActivityFollower, checking what the panel was asked
 * through PanelServer.requests. Lists fill asynchronously, so every list check goes through the
 * shows and episodes helpers, which poll a text column of a RecyclerView until it equals the
 * expected titles in order. The favourite is toggled in SeasonActivity and checked in the list's
 * FAVOURITES category, so the order is add, back, FAVOURITES, reopen, remove, then FAVOURITES
 * again, which must come up empty. The panel base returned by saveAccount anchors the expected
 * play URL.
 */
package com.galvilix.player.Activities;

import static com.galvilix.player.Activities.VodScreens.column;
import static com.galvilix.player.ActivityFollower.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The series job from the dashboard's Series tile: a series opens its seasons and episodes from
 * get_series_info, an episode plays on the panel's /series/ URL, and the series favourite is
 * added (FAVOURITES then lists it) and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesJobTest {

    @Test
    public void seasonsEpisodesPlayAndFavourite() throws Exception {
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.series).performClick();
        SeriesCategoryActivity series = (SeriesCategoryActivity) follower.followTo(SeriesCategoryActivity.class, 500, 30000);
        shows(follower, series, "Harbour Lights");

        SeasonActivity seasons = open(follower, series);
        // Opening the series must have sent get_series_info for series id 301.
        assertTrue(PanelServer.requests().toString(), PanelServer.requests().stream()
                .anyMatch(r -> r.contains("action=get_series_info&series_id=301")));
        // Seasons come from that answer, so the column is polled until exactly Season 1 and Season
        // 2 appear, in that order.
        follower.until("the seasons", 10000, () -> column(seasons.seasonRecycler, R.id.category_name)
                .equals(Arrays.asList("Season 1", "Season 2")));
        // Season 1's episodes show first, before any season is tapped.
        episodes(follower, seasons, "Harbour Lights - S01E01 - Arrival", "Harbour Lights - S01E02 - Storm Warning");
        row(seasons.seasonRecycler, "Season 2").performClick();
        episodes(follower, seasons, "Harbour Lights - S02E01 - New Season", "Harbour Lights - S02E02 - The Vote");

        // The tap goes to the row's cdPlay view, not the row, to start that episode.
        row(seasons.channelRecycler, "Harbour Lights - S02E01 - New Season").findViewById(R.id.cdPlay).performClick();
        Activity player = follower.followTo(PlayerActivity.class, 300, 10000);
        // An episode plays at panel/series/user/password/id.ext, here id 403 with extension mkv.
        assertEquals(panel + "/series/demo/demo123/403.mkv", ((PlayerActivity) player).videoUrl);
        follower.pressBack();

        seasons.favoriteButton.performClick();
        // The label flips at once on the tap, so it is asserted without waiting.
        assertEquals(seasons.getString(R.string.remove_from_favourite), seasons.favoriteLabel.getText().toString());
        follower.pressBack();
        row(series.categoryRecycler, "FAVOURITES").performClick();
        shows(follower, series, "Harbour Lights");

        SeasonActivity again = open(follower, series);
        TextView label = again.favoriteLabel;
        // Polling for the remove text on the reopened screen shows the favourite stored before was
        // read back.
        follower.until("the favourite label", 10000,
                () -> label.getText().toString().equals(again.getString(R.string.remove_from_favourite)));
        again.favoriteButton.performClick();
        assertEquals(again.getString(R.string.add_to_favourite), label.getText().toString());
        follower.pressBack();
        row(series.categoryRecycler, "Drama").performClick();
        // A row takes a tap while it is not the selected one; wait for Drama to be drawn selected.
        follower.until("Drama selected", 10000, () -> row(series.categoryRecycler, "Drama")
                .findViewById(R.id.selectedBg).getVisibility() == View.VISIBLE);
        // With Drama drawn selected, FAVOURITES takes the tap and reloads the now empty
        // favourites.
        row(series.categoryRecycler, "FAVOURITES").performClick();
        // No names means the series list must become empty.
        shows(follower, series);
    }

    /** Opens the series shown in the list, as a tap on its card does. */
    private static SeasonActivity open(ActivityFollower follower, SeriesCategoryActivity series) throws Exception {
        // The tap goes to the card_view inside the row, the view that opens the series.
        row(series.channelRecycler, "Harbour Lights").findViewById(R.id.card_view).performClick();
        return (SeasonActivity) follower.followTo(SeasonActivity.class, 300, 10000);
    }

    /**
     * Polls for up to 10 s until the tv_movie_name1 column of the series list equals the names
     * exactly and in order; no names waits for an empty list.
     */
    private static void shows(ActivityFollower follower, SeriesCategoryActivity series, String... names) {
        List<String> expected = Arrays.asList(names);
        follower.until("the series list to show " + expected, 10000,
                () -> column(series.channelRecycler, R.id.tv_movie_name1).equals(expected));
    }

    /**
     * The same wait for the episode list, read from the ep_name column of channelRecycler, which
     * lists the episodes of the selected season.
     */
    private static void episodes(ActivityFollower follower, SeasonActivity seasons, String... titles) {
        List<String> expected = Arrays.asList(titles);
        RecyclerView list = seasons.channelRecycler;
        follower.until("the episodes " + expected, 10000, () -> column(list, R.id.ep_name).equals(expected));
    }
}
