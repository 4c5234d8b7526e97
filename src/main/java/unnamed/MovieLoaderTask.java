package unnamed;

import android.view.View;

import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.GetterSetter.MovieQuery;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;

import java.util.List;

/**
 * Background work of the movie screen, run on its own thread. Kind 5 counts the movies of the
 * query just shown and updates the empty-grid text. Kind 6 stores the movies of a category just
 * fetched from the panel ("load each" mode) in the catalogue and, if the category is still the
 * selected one, shows it; a category that came back empty says so instead of asking again.
 */
public final class MovieLoaderTask implements Runnable {
    public final MovieStreamActivity activity;
    public final MovieQuery query;
    public final List<MovieStreamsGetterSetter> streams;
    public final int categoryId;
    public final int kind;

    public MovieLoaderTask(MovieStreamActivity activity, MovieQuery query, int categoryId, int kind) {
        this.activity = activity;
        this.query = query;
        this.streams = null;
        this.categoryId = categoryId;
        this.kind = kind;
    }

    public MovieLoaderTask(ResponseListener listener, int categoryId, List<MovieStreamsGetterSetter> streams, int kind) {
        this.activity = listener.activity;
        this.query = null;
        this.streams = streams;
        this.categoryId = categoryId;
        this.kind = kind;
    }

    @Override
    public void run() {
        MovieCatalogDb catalogDb = MovieCatalogDb.getInstance(activity);
        if (kind == 5) {
            int count = catalogDb.countStreams(query);
            activity.uiHandler.post(() -> {
                if (activity.currentCategoryId == categoryId) {
                    activity.updateEmptyState(categoryId, count);
                }
            });
            return;
        }
        catalogDb.addStreams(streams);
        activity.uiHandler.post(() -> {
            if (activity.isFinishing() || activity.currentCategoryId != categoryId) {
                return;
            }
            activity.loader.setVisibility(View.GONE);
            if (streams.isEmpty()) {
                activity.streamAdapter.setMovies(null, false, false);
                activity.updateEmptyState(categoryId, 0);
            } else {
                activity.loadCategoryWithFilters(categoryId);
            }
        });
    }
}
