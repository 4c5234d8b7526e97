package com.galvilix.player.fetch.fetch2;

/**
 * Stand-in for the Fetch2 download library, written from the app's calls: download events, called
 * on the main thread with a snapshot of the download. Each method does nothing unless overridden.
 */
public interface FetchListener {
    /**
     * Empty defaults here; Fetch2 declares these methods abstract.
     */
    default void onAdded(Download download) {
    }

    default void onQueued(Download download, boolean waitingOnNetwork) {
    }

    /** Sent when a download starts (eta -1, speed 0) and then once per reporting interval. */
    default void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    default void onPaused(Download download) {
    }

    default void onResumed(Download download) {
    }

    default void onCompleted(Download download) {
    }

    default void onError(Download download, Error error, Throwable throwable) {
    }

    default void onDeleted(Download download) {
    }
}
