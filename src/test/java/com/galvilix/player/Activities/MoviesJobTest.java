package com.galvilix.player.Activities;

import static com.galvilix.player.Activities.VodScreens.column;
import static com.galvilix.player.ActivityFollower.row;
import static com.galvilix.player.ActivityFollower.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The movies job from the dashboard's Movies tile: a category lists the panel's movies, the genre
 * filter, the sort and the search narrow or order them, the details show get_vod_info, the
 * favourite is added and removed, and Play hands the player the panel's /movie/ URL.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesJobTest {

    @Test
    public void categoryFilterSortSearchDetailsFavouriteAndPlay() throws Exception {
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.movies).performClick();
        MovieStreamActivity movies = (MovieStreamActivity) follower.followTo(MovieStreamActivity.class, 500, 30000);

        // The first server category (Action) opens; Comedy lists the panel's other two movies.
        shows(follower, movies, "The Long Road", "Night Chase");
        row(movies.categoryRcv, "Comedy").performClick();
        shows(follower, movies, "Laugh Lines", "Wedding Crashers Club");

        movies.findViewById(R.id.itemFilter).performClick();
        movies.findViewById(R.id.genresFilter).performClick();
        RecyclerView genres = ShadowDialog.getLatestDialog().findViewById(R.id.playersRecycler);
        follower.until("the genre rows", 5000, () -> ActivityFollower.find(genres, "Romance") != null);
        row(genres, "Romance").performClick();
        shows(follower, movies, "Wedding Crashers Club");
        movies.findViewById(R.id.resetFilter).performClick();
        shows(follower, movies, "Laugh Lines", "Wedding Crashers Club");

        movies.findViewById(R.id.itemSort).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.rb_ztoa).performClick();
        sort.findViewById(R.id.bt_save_password).performClick();
        shows(follower, movies, "Wedding Crashers Club", "Laugh Lines");

        movies.findViewById(R.id.itemSearch).performClick();
        movies.searchViewMovies.setText("laugh");
        shows(follower, movies, "Laugh Lines");

        row(movies.movieRcv, "Laugh Lines").findViewById(R.id.card_view).performClick();
        MovieDetailActivity details = (MovieDetailActivity) follower.followTo(MovieDetailActivity.class, 300, 10000);
        follower.until("get_vod_info on the details", 10000, () -> texts(details.mainLayout).contains("Jo Park"));
        List<String> shown = texts(details.mainLayout);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Laugh Lines", "2022-11-04", "01:30:00",
                "Comedy", "Bea North, Sam Reed", "A failing comedy club gets one last chance.")));
        // The panel's rating is out of 10, and so is the bar.
        RatingBar rating = details.findViewById(R.id.rating);
        assertEquals(7.8f, rating.getRating() * 10f / rating.getNumStars(), 0.05f);

        details.findViewById(R.id.tv_play).performClick();
        Activity player = follower.followTo(PlayerActivity.class, 300, 10000);
        assertEquals(panel + "/movie/demo/demo123/203.mp4", ((PlayerActivity) player).videoUrl);
        follower.pressBack();

        TextView favouriteLabel = details.findViewById(R.id.tvFavoriteLabel);
        details.findViewById(R.id.btnFavorite).performClick();
        assertEquals(details.getString(R.string.remove_from_favourite), favouriteLabel.getText().toString());
        follower.pressBack();
        row(movies.categoryRcv, "FAVOURITES").performClick();
        shows(follower, movies, "Laugh Lines");

        row(movies.movieRcv, "Laugh Lines").findViewById(R.id.card_view).performClick();
        MovieDetailActivity again = (MovieDetailActivity) follower.followTo(MovieDetailActivity.class, 300, 10000);
        again.findViewById(R.id.btnFavorite).performClick();
        assertEquals(again.getString(R.string.add_to_favourite),
                ((TextView) again.findViewById(R.id.tvFavoriteLabel)).getText().toString());
        follower.pressBack();
        row(movies.categoryRcv, "Comedy").performClick();
        shows(follower, movies, "Wedding Crashers Club", "Laugh Lines");
        row(movies.categoryRcv, "FAVOURITES").performClick();
        shows(follower, movies);
        assertEquals(movies.getString(R.string.no_record_found), movies.tvNoStreamFound.getText().toString());

        // The panel sends this movie's rating empty; the details after it still fill in.
        row(movies.categoryRcv, "Comedy").performClick();
        shows(follower, movies, "Wedding Crashers Club", "Laugh Lines");
        row(movies.movieRcv, "Wedding Crashers Club").findViewById(R.id.card_view).performClick();
        MovieDetailActivity unrated = (MovieDetailActivity) follower.followTo(MovieDetailActivity.class, 300, 10000);
        follower.until("the director under an empty rating", 10000, () -> texts(unrated.mainLayout).contains("Rae Lind"));
        assertTrue(texts(unrated.mainLayout).contains("Three friends attend every wedding in town uninvited."));

        // In ALL, before the whole catalogue is stored, the title is searched on the panel; clearing
        // the field while that search is under way drops its answer and brings the hint back.
        follower.pressBack();
        row(movies.categoryRcv, "ALL").performClick();
        movies.searchViewMovies.setText("laugh");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        movies.searchViewMovies.setText("");
        follower.idle(2000);
        shows(follower, movies);
        assertEquals(movies.getString(R.string.search_movies_hint), movies.tvNoStreamFound.getText().toString());
    }

    /** Waits until the movie grid shows exactly these titles, in this order. */
    private static void shows(ActivityFollower follower, MovieStreamActivity movies, String... titles) {
        List<String> expected = Arrays.asList(titles);
        follower.until("the grid to show " + expected, 10000,
                () -> column(movies.movieRcv, R.id.tv_movie_name1).equals(expected));
    }
}
