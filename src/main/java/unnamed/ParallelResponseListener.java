package unnamed;

import com.android.volley.Response;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.utility.FileUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answer of one request of a parallel splash batch. The body is saved as the cache file of its
 * type (data_cache/TYPE.dat, which the preparation step reads back); the last answer of the
 * batch, error or not, runs the batch's completion.
 */
public final class ParallelResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;
    public final String type;
    public final AtomicInteger remaining;
    public final Runnable onComplete;

    public ParallelResponseListener(SplashActivity activity, String type, AtomicInteger remaining, Runnable onComplete) {
        this.activity = activity;
        this.type = type;
        this.remaining = remaining;
        this.onComplete = onComplete;
    }

    @Override
    public final void onResponse(String response) {
        // A null or empty body writes no cache file, but it still counts toward the batch.
        if (response != null && !response.isEmpty()) {
            FileUtils.writeCache(activity, type, response);
        }
        // Errors count down through EventRowMapper, so each request ends the batch exactly once.
        if (remaining.decrementAndGet() == 0) {
            onComplete.run();
        }
    }
}
