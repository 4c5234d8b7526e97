package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;

import java.util.ArrayList;

/**
 * The panel's answer to a movie title search (ActionRunnable 14): the movies found fill the grid.
 * token is the search count when the request left; an answer to an older search is dropped, so
 * only the last text typed shows.
 */
public final class SearchResponseListener implements Response.Listener<String> {
    public final MovieStreamActivity activity;
    public final int token;

    public SearchResponseListener(MovieStreamActivity activity, int token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(String response) {
        // An answer to an older search is dropped without touching the loader or grid.
        if (token != activity.pagingCounter) {
            return;
        }
        activity.loader.setVisibility(View.GONE);
        ArrayList<MovieStreamsGetterSetter> movies;
        try {
            // Any parse failure counts as no results, so the grid is cleared instead of keeping
            // old movies.
            movies = MovieStreamActivity.parseStreams(activity, response);
        } catch (Exception e) {
            movies = new ArrayList<>();
        }
        activity.streamAdapter.setMovies(movies, false, true);
        // The empty state follows the parsed count; zero movies shows that nothing was found.
        activity.updateEmptyState(activity.currentCategoryId, movies.size());
    }
}
