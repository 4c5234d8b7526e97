package unnamed;

import android.view.View;

import com.galvilix.player.Activities.MovieStreamActivity;

/**
 * The movie screen's deferred category load (kind 5): while the catalogue is still being
 * downloaded loadCategoryWithFilters shows a loading text and posts this every 500 ms; once the
 * movies are there the grid comes back and the category is loaded.
 */
public final class DelayedLoadTask implements Runnable {
    public final int categoryId;
    public final int kind;
    public final MovieStreamActivity activity;

    public DelayedLoadTask(int categoryId, int kind, MovieStreamActivity activity) {
        this.categoryId = categoryId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.settingEnabled || AppState.isMovieStreamsLoaded) {
            activity.movieRcv.setVisibility(View.VISIBLE);
            if (activity.loadingTextView != null) {
                activity.loadingTextView.setVisibility(View.GONE);
            }
        }
        activity.loadCategoryWithFilters(categoryId);
    }
}
