package unnamed;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;

/**
 * Request set-up shared by the screens: the retry policy of panel requests, the download
 * manager's configuration, URL building and error logging.
 */
public final class FetchConfigHelper {

    private FetchConfigHelper() {
    }

    /**
     * Panel lists can be large, so most callers wait up to two minutes (120000 ms) with one retry.
     */
    public static void applyRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier, Request<?> request) {
        // On each retry Volley adds timeout × multiplier. For example, 120000 ms with multiplier 1
        // waits 240000 ms on the retry, while multiplier 0 keeps it fixed.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));
    }

    /**
     * Finishes a download configuration: progress is reported every progressIntervalMs.
     */
    public static FetchConfiguration buildConfiguration(FetchConfiguration.Builder builder, long progressIntervalMs) {
        return builder.setProgressReportingInterval(progressIntervalMs).build();
    }

    /**
     * Appends each part in order and hands the builder back, so a URL or key can be built in one
     * call.
     */
    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            // A null part is written as the text "null".
            builder.append(part);
        }
        return builder;
    }

    public static void logError(Throwable error, StringBuilder message, String tag) {
        // The caller's builder is changed in place, with the error text appended to it; a null
        // error message appends "null".
        Log.e(tag, message.append(error.getMessage()).toString());
    }
}
