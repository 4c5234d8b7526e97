package unnamed;

import java.io.IOException;

/**
 * The library-internal method that R8 merged into SubtitleSearchClient: OkHttp's close of a lock
 * guarded resource with its task runner. The real library jar serves it, so this file is kept out
 * of the build; SubtitleSearchClient keeps the app's subtitle search.
 */
public final class SubtitleSearchClientLibraryPart {
    public boolean initialized;
    public Object appCtx;
    public Object executor;
    public Object userAgent;

    /**
     * Only the first call passes the check under the lock, so the executor and the handle are
     * closed at most once, even across threads.
     */
    public void release() {
        // Here the flag marks the instance as closed; later calls do nothing.
        synchronized ((SyncLock) userAgent) {
            // Returns early when initialized is true, so after init this method does nothing.
            if (initialized) return;
            initialized = true;
        }
        // Both closes run after the lock has been released.
        TaskUtils.closeQuietly((ClosableTask) executor);
        try {
            ((ResourceHandle) appCtx).close();
        } catch (IOException ignored) {
        }
    }
}
