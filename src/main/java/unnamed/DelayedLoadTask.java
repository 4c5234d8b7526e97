package unnamed;

import android.view.View;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.MovieStreamActivity;

/**
 * The deferred category load of the movie screen (kind 5) and the live screen (kind 2): while the
 * catalogue is still being downloaded the screen shows a loading text and posts this every 500 ms;
 * once the items are there the list comes back and the category is loaded.
 */
public final class DelayedLoadTask implements Runnable {
    public final int categoryId;
    public final int kind;
    public final MovieStreamActivity activity;
    /** The live screen, for kind 2. */
    public final ChannelLiveActivity liveActivity;

    public DelayedLoadTask(int categoryId, int kind, MovieStreamActivity activity) {
        this.categoryId = categoryId;
        this.kind = kind;
        this.activity = activity;
        this.liveActivity = null;
    }

    public DelayedLoadTask(int categoryId, int kind, ChannelLiveActivity liveActivity) {
        this.categoryId = categoryId;
        this.kind = kind;
        this.activity = null;
        this.liveActivity = liveActivity;
    }

    @Override
    public void run() {
        // Only one of activity and liveActivity is set, depending on the constructor used, and
        // this check picks the screen. The kind value itself is never read here.
        if (liveActivity != null) {
            // Kind 2: the live screen's retry; once the channels are there loadChannels hides the
            // loading text.
            if (liveActivity.isFinishing()) {
                return;
            }
            liveActivity.loadChannels(categoryId);
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // The movie list is made visible only when settingEnabled or the global loaded flag is
        // set. Otherwise its visibility is left unchanged while the category load still runs.
        if (activity.settingEnabled || AppState.isMovieStreamsLoaded) {
            activity.movieRcv.setVisibility(View.VISIBLE);
        }
        activity.loadCategoryWithFilters(categoryId);
    }
}
