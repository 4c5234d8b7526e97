package unnamed;

import android.net.Uri;
import android.view.View;

import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.MovieQuery;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;

import java.util.List;

/**
 * Background work of the movie screen, run on its own thread. Kind 5 counts the movies of the
 * query just shown and updates the empty-grid text. Kind 6 stores the movies of a category just
 * fetched from the panel ("load each" mode) in the catalogue and, if the category is still the
 * selected one, shows it; a category that came back empty says so instead of asking again.
 * Kind 7, posted to the main thread by the subtitle search, hands the cached .srt to the player
 * of the callback as its side-loaded subtitle, as a subtitle picked by hand is.
 */
public final class MovieLoaderTask implements Runnable {
    public final MovieStreamActivity activity;
    public final MovieQuery query;
    public final List<MovieStreamsGetterSetter> streams;
    public final int categoryId;
    public final int kind;
    public final SubtitleCallback callback;
    public final Uri subtitleUri;
    // Downloads left on the OpenSubtitles account; -1 when the file came from the cache.
    public final int remaining;

    public MovieLoaderTask(MovieStreamActivity activity, MovieQuery query, int categoryId, int kind) {
        this.activity = activity;
        this.query = query;
        this.streams = null;
        this.categoryId = categoryId;
        this.kind = kind;
        this.callback = null;
        this.subtitleUri = null;
        this.remaining = -1;
    }

    public MovieLoaderTask(ResponseListener listener, int categoryId, List<MovieStreamsGetterSetter> streams, int kind) {
        // The activity is taken from the listener. query stays null, so this constructor suits
        // kind 6 only.
        this.activity = listener.activity;
        this.query = null;
        this.streams = streams;
        this.categoryId = categoryId;
        this.kind = kind;
        this.callback = null;
        this.subtitleUri = null;
        this.remaining = -1;
    }

    public MovieLoaderTask(SubtitleCallback callback, Uri subtitleUri, int remaining, int kind) {
        this.activity = null;
        this.query = null;
        this.streams = null;
        this.categoryId = 0;
        this.kind = kind;
        this.callback = callback;
        this.subtitleUri = subtitleUri;
        this.remaining = remaining;
    }

    @Override
    public void run() {
        if (kind == 7) {
            // Kind 7 runs on the main thread. callback.target must be a PlayerActivity, or the
            // cast throws.
            PlayerActivity player = (PlayerActivity) callback.target;
            player.settings.setDocumentUri(subtitleUri);
            // The player is rebuilt with the new subtitle, as after the subtitle picker.
            if (player.activityStarted) {
                // If the player has not started, only the settings change.
                player.startPlayback();
            }
            return;
        }
        // These kinds run off the main thread. The database work happens here and only the view
        // updates are posted.
        MovieCatalogDb catalogDb = MovieCatalogDb.getInstance(activity);
        if (kind == 5) {
            int count = catalogDb.countStreams(query);
            activity.uiHandler.post(() -> {
                // The count is dropped if the user switched category while it was being computed.
                if (activity.currentCategoryId == categoryId) {
                    activity.updateEmptyState(categoryId, count);
                }
            });
            return;
        }
        // The rows are stored before the post, so loadCategoryWithFilters below reads them from
        // the catalogue.
        catalogDb.addStreams(streams);
        activity.uiHandler.post(() -> {
            // The rows stay stored even when the screen is gone or another category is selected.
            if (activity.isFinishing() || activity.currentCategoryId != categoryId) {
                return;
            }
            activity.loader.setVisibility(View.GONE);
            if (streams.isEmpty()) {
                // An empty category shows its empty state directly instead of querying again.
                activity.streamAdapter.setMovies(null, false, false);
                activity.updateEmptyState(categoryId, 0);
            } else {
                activity.loadCategoryWithFilters(categoryId);
            }
        });
    }
}
