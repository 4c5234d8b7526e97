package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvilix.player.Activities.MovieStreamActivity;

/**
 * Search fields of the movie screen. Kind 0 filters the category list by name. Kind 1 searches
 * the movies: in a category the grid is queried again with the typed text; in "ALL" before the
 * whole catalogue is stored, the panel is searched instead, 500 ms after the last key so that
 * each word typed sends one request.
 */
public final class SearchTextWatcher3 implements TextWatcher {
    public final MovieStreamActivity activity;
    public final int kind;

    public SearchTextWatcher3(MovieStreamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        if (kind == 0) {
            if (activity.categoryAdapter != null) {
                activity.categoryAdapter.getFilter().filter(text);
            }
            return;
        }
        MovieStreamActivity.searching = !text.isEmpty();
        activity.searchQuery = text;
        if (activity.filterRunnable != null) {
            activity.uiHandler.removeCallbacks(activity.filterRunnable);
            activity.filterRunnable = null;
        }
        if (activity.allMoviesLoading) {
            if (!text.isEmpty()) {
                activity.filterRunnable = new ActionRunnable(14, this, text);
                activity.uiHandler.postDelayed(activity.filterRunnable, 500L);
            }
            return;
        }
        activity.streamAdapter.loadQuery(activity.buildQuery(activity.currentCategoryId));
    }
}
