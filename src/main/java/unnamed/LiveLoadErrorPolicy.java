package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Load retries of the players' streams: a panel that answers 4xx (no access, no such stream) is
 * not asked again, so the player's own error handling can react at once; other failures (timeouts,
 * dropped connections, 5xx) are retried after 1, 2, 3... up to 5 seconds, at least 6 times.
 */
public final class LiveLoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
    public LiveLoadErrorPolicy() {
        // 6 is the minimum retry count handed to DefaultLoadErrorHandlingPolicy.
        super(6);
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        if (loadErrorInfo.exception instanceof HttpDataSource.InvalidResponseCodeException) {
            int code = ((HttpDataSource.InvalidResponseCodeException) loadErrorInfo.exception).responseCode;
            if (code >= 400 && code < 500) {
                // TIME_UNSET tells the player not to retry, so the error reaches the player's
                // handling at once.
                return C.TIME_UNSET;
            }
        }
        // errorCount starts at 1, giving 1000, 2000, 3000 and 4000 ms, then 5000 ms from the fifth
        // failure on.
        return Math.min(loadErrorInfo.errorCount * 1000L, 5000L);
    }
}
