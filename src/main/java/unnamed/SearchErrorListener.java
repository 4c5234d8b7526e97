package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.MovieStreamActivity;

/**
 * A movie title search (ActionRunnable 14) that failed: unless a newer search is under way, the
 * progress bar goes and the grid says that nothing was found.
 */
public final class SearchErrorListener implements Response.ErrorListener {
    public final MovieStreamActivity activity;
    public final int token;

    public SearchErrorListener(MovieStreamActivity activity, int token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The counter moves on with each new search; a different token means this error belongs to
        // an older search.
        if (token != activity.pagingCounter) {
            return;
        }
        activity.loader.setVisibility(View.GONE);
        // A count of 0 shows the nothing-found state for the current category.
        activity.updateEmptyState(activity.currentCategoryId, 0);
    }
}
