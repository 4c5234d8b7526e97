/*
 * Finishes a per-category channel load on the UI. It hides the progress bar if there is one, then
 * filters the loaded live streams for this user and category. The filtered result goes, with both
 * stream lists, the adapter and the empty view, to PlaylistLoader.refreshChannelList.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Runs after a category's get_live_streams answer (VolleyCallback) has been added to the loaded
 * live streams, or after it failed: hides the progress bar and shows that category's channels.
 */
public final class LiveStreamTask implements Runnable {
    public final ProgressBar progressBar;
    public final Activity activity;
    public final String username;
    public final int categoryId;
    public final ArrayList allStreams;
    public final ArrayList shownStreams;
    public final RecyclerView.Adapter channelAdapter;
    public final TextView emptyView;

    public LiveStreamTask(ProgressBar progressBar, Activity activity, String username, int categoryId,
                          ArrayList allStreams, ArrayList shownStreams, RecyclerView.Adapter channelAdapter, TextView emptyView) {
        this.progressBar = progressBar;
        this.activity = activity;
        this.username = username;
        this.categoryId = categoryId;
        this.allStreams = allStreams;
        this.shownStreams = shownStreams;
        this.channelAdapter = channelAdapter;
        this.emptyView = emptyView;
    }

    @Override
    public void run() {
        // The bar may be null, so the task also works on screens that show no progress bar.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The filter runs only when the task runs, so streams added to the shared data before that
        // moment are included.
        PlaylistLoader.refreshChannelList(PlaylistLoader.filterLiveStreams(activity, username, categoryId),
                allStreams, shownStreams, channelAdapter, emptyView);
    }
}
