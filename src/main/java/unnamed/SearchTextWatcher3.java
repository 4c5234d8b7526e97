package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;

/**
 * Search fields of the movie and series screens. Kind 0 filters the category list by name. Kind 1
 * searches the titles: the series shown are filtered by name; on the movie screen the grid is
 * queried again with the typed text, or, in "ALL" before the whole catalogue is stored, the panel
 * is searched, 500 ms after the last key so that each word typed sends one request. Emptying the
 * field drops a search under way; in "ALL" the hint shows again.
 */
public final class SearchTextWatcher3 implements TextWatcher {
    public final MovieStreamActivity activity;
    public final SeriesCategoryActivity seriesActivity;
    public final int kind;

    public SearchTextWatcher3(MovieStreamActivity activity, int kind) {
        this.activity = activity;
        this.seriesActivity = null;
        this.kind = kind;
    }

    public SearchTextWatcher3(SeriesCategoryActivity activity, int kind) {
        this.activity = null;
        this.seriesActivity = activity;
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
        if (seriesActivity != null) {
            seriesActivity.searchText = text;
            if (kind == 0) {
                seriesActivity.categoryAdapter.getFilter().filter(text);
            } else {
                seriesActivity.streamAdapter.getFilter().filter(text);
            }
            return;
        }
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
            } else {
                activity.pagingCounter++;
                if (activity.currentCategoryId == -1) {
                    activity.loadCategoryWithFilters(-1);
                }
            }
            return;
        }
        activity.streamAdapter.loadQuery(activity.buildQuery(activity.currentCategoryId));
    }
}
