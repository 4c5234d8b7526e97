package unnamed;

import com.galvilix.player.Adapter.DownloadingVideosAdapter;
import com.galvilix.player.Fragments.DownloadingMoviesFragment;
import com.galvilix.player.Fragments.DownloadingSeriesFragment;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Error;
import com.galvilix.player.fetch.fetch2.FetchListener;

/**
 * Download events for the "downloading" tabs; kind 0 feeds the movies tab, kind 1 the series tab.
 * A download of this app whose URL names the tab's content ("movie" or "series") is added when it
 * is queued, and every later event hands its progress, speed and ETA to the tab's adapter, which
 * drops the row once the download is completed or deleted.
 */
public final class DownloadsFetchListener implements FetchListener {
    public final int kind;
    public final Object fragment;

    /**
     * fragment must be a DownloadingMoviesFragment for kind 0 and a DownloadingSeriesFragment for
     * any other kind, or adapter() throws ClassCastException.
     */
    public DownloadsFetchListener(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /** The tab's adapter, or null before its view exists. */
    private DownloadingVideosAdapter adapter() {
        switch (kind) {
            case 0:
                return ((DownloadingMoviesFragment) fragment).adapter;
            default:
                return ((DownloadingSeriesFragment) fragment).adapter;
        }
    }

    /** The same test the tabs use on their first list: this app's folder and the tab's URL word. */
    private boolean belongsHere(Download download) {
        androidx.fragment.app.Fragment tab = (androidx.fragment.app.Fragment) fragment;
        // A detached tab is rejected before getString, which needs the fragment attached.
        if (!tab.isAdded() || download.getFile() == null
                || !download.getFile().contains(tab.getString(R.string.app_name))) {
            return false;
        }
        // Plain substring match, so "movies" also counts, and a URL with both words is taken by
        // both tabs.
        return download.getUrl().contains(kind == 0 ? "movie" : "series");
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        DownloadingVideosAdapter adapter = adapter();
        if (adapter != null && belongsHere(download)) {
            // Only queueing adds a row; every later event just updates rows already there.
            adapter.addDownload(download);
        }
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        // Only progress events carry a real ETA and speed.
        update(download, etaInMilliSeconds, downloadedBytesPerSecond);
    }

    @Override
    public void onPaused(Download download) {
        // -1 ETA and 0 speed stand in for events that carry no estimate.
        update(download, -1, 0);
    }

    @Override
    public void onResumed(Download download) {
        update(download, -1, 0);
    }

    @Override
    public void onCompleted(Download download) {
        update(download, -1, 0);
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        update(download, -1, 0);
    }

    @Override
    public void onDeleted(Download download) {
        update(download, -1, 0);
    }

    /**
     * No ownership test here: the adapter is handed every download and matches it against its own
     * rows.
     */
    private void update(Download download, long eta, long bytesPerSecond) {
        DownloadingVideosAdapter adapter = adapter();
        if (adapter != null) {
            adapter.update(download, eta, bytesPerSecond);
        }
    }
}
