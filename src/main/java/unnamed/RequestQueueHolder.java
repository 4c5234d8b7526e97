/*
 * Keeps one Volley request queue, built on first use and shared across the app through
 * getInstance. The same class also acts as a callback for a list of downloads, filling a
 * DownloadingMoviesFragment with the movie downloads that are still in progress. What target holds
 * depends on the role: the RequestQueue for the shared holder, the fragment for a callback. The
 * static appContext is set by getInstance, so getInstance must run before getRequestQueue or
 * enqueue can build the queue.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Fragments.DownloadingMoviesFragment;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.fetch.fetch2.Status;

import java.io.File;
import java.util.List;

/**
 * Holds the shared Volley request queue; other instances wrap a single target whose
 * behaviour is selected by {@link #kind}. The library-internal roles that R8 merged into it are
 * kept, out of the build, in RequestQueueHolderLibraryPart.
 */
public final class RequestQueueHolder implements Func<List<Download>> {
    /**
     * Static, so every caller of getInstance gets the same holder and therefore the same queue.
     */
    public static RequestQueueHolder instance;
    /**
     * Used only to find the cache directory; only the first getInstance call sets it, and contexts
     * passed later are ignored.
     */
    public static Context appContext;
    public final int kind;
    public Object target;

    /**
     * Leaves target null until it is assigned.
     */
    public RequestQueueHolder(int i) {
        kind = i;
    }

    public RequestQueueHolder(int i, Object object) {
        kind = i;
        target = object;
    }

    /**
     * Synchronized so that two threads calling it for the first time still create only one holder
     * and one queue.
     */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            RequestQueueHolder holder = new RequestQueueHolder(0);
            // Must be set before getRequestQueue on the next line, which reads it to find the
            // cache directory.
            appContext = context;
            holder.target = holder.getRequestQueue();
            instance = holder;
        }
        return instance;
    }

    public void enqueue(StringRequest s) {
        getRequestQueue().add(s);
    }

    @Override
    public void call(List<Download> obj) {
        //List of downloads
        List<Download> downloads = (List<Download>) obj;
        int movieCount = 0;
        // A download counts only if it is QUEUED, DOWNLOADING or PAUSED, has a file path
        // containing the app name string, and has a URL containing "movie"; for example, a
        // completed movie download is skipped.
        for (int i = 0; i < downloads.size(); i++) {
            if ((downloads.get(i).getStatus() == Status.QUEUED || downloads.get(i).getStatus() == Status.DOWNLOADING ||
                    downloads.get(i).getStatus() == Status.PAUSED)
                    && downloads.get(i).getFile() != null && downloads.get(i).getFile().contains(((DownloadingMoviesFragment) target).getString(R.string.app_name)) &&
                    downloads.get(i).getUrl().contains("movie")) {
                ((DownloadingMoviesFragment) target).adapter.addDownload(downloads.get(i));
                movieCount++;
            }
        }

        ((DownloadingMoviesFragment) target).totalDownloadingText.setText(String.valueOf(movieCount));

        // With zero matches the empty-state text shows and the count layout hides; otherwise it is
        // the reverse.
        if (movieCount == 0) {
            ((DownloadingMoviesFragment) target).noDownloadingText.setVisibility(View.VISIBLE);
            ((DownloadingMoviesFragment) target).totalDownloadingLayout.setVisibility(View.GONE);
        } else {
            ((DownloadingMoviesFragment) target).totalDownloadingLayout.setVisibility(View.VISIBLE);
            ((DownloadingMoviesFragment) target).noDownloadingText.setVisibility(View.GONE);
        }
    }

    public RequestQueue getRequestQueue() {
        // The queue is built on first use and then started, so its dispatchers begin handling the
        // requests added to it.
        if ((RequestQueue) target == null) {
            File requestCache = new File(appContext.getApplicationContext().getCacheDir(), "volley");

            // The cache limit is in bytes: 2097152 = 2 × 1024 × 1024, or 2 MiB, stored in the
            // "volley" folder of the app cache directory.
            DiskBasedCache cache = new DiskBasedCache(requestCache, 2097152);

            // HurlStack carries out each request over HttpURLConnection.
            BasicNetwork network = new BasicNetwork(new HurlStack());

            target = new RequestQueue(cache, network);
            ((RequestQueue) target).start();
        }
        return (RequestQueue) target;
    }
}
