package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.utility.FileUtils;

import java.util.ArrayList;

/**
 * Answer and error of one request of a sequential splash chain: an answer is parsed and saved
 * through the activity's handleResponse and marks its type loaded (category and latest lists are
 * also kept as the cache files the preparation step reads); either way the chain goes on with the
 * next request, and past the last one the chain's completion runs.
 */
public final class SequentialRequestListener implements Response.Listener<String>, Response.ErrorListener {
    public final SplashActivity activity;
    public final String type;
    public final ArrayList<String[]> requests;
    public final int index;
    public final Runnable onComplete;

    public SequentialRequestListener(SplashActivity activity, String type, ArrayList<String[]> requests, int index, Runnable onComplete) {
        this.activity = activity;
        this.type = type;
        this.requests = requests;
        this.index = index;
        this.onComplete = onComplete;
    }

    @Override
    public final void onResponse(String response) {
        // If the screen is closing, the chain stops here and onComplete never runs.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // An empty answer is neither saved nor marked loaded, but the chain still moves on.
        if (response != null && !response.isEmpty()) {
            // Only names like "liveCategories" or "latest..." are cached; stream lists go only to
            // handleResponse.
            if (type.endsWith("Categories") || type.startsWith("latest")) {
                FileUtils.writeCache(activity, type, response);
            }
            activity.handleResponse(type, response);
            SplashActivity.markTypeLoaded(type);
        }
        // An index past the last request ends the chain with onComplete.
        activity.loadRequestsSequentially(requests, index + 1, onComplete);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error is logged before the closing check, so it shows even when the chain stops.
        Log.e("SplashActivity", "Sequential error for " + type + ": " + (error != null ? error.getMessage() : "null"));
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A failed type is skipped, so the other selected types still load.
        activity.loadRequestsSequentially(requests, index + 1, onComplete);
    }
}
