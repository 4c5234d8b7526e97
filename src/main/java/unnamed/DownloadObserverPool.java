/*
 * Keeps one DownloadStateTracker per download id, each held through a WeakReference so an unused
 * tracker can be garbage collected. Every map access happens under lock. notifyAdded gets or
 * creates the tracker through acquire and then dispatches the listeners from downloadManager.
 * notifyUpdated dispatches only to a tracker that is still alive. cleanUp removes entries whose
 * trackers were collected, and clear drops all of them.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DownloadObserverPool {

    public final String namespace;
    public final Object lock;
    /**
     * Insertion-ordered map from download id to a weak tracker reference. A value may point to a
     * tracker that has already been collected until cleanUp or acquire replaces the entry.
     */
    public final LinkedHashMap<Integer, WeakReference<DownloadStateTracker>> references;
    public final DownloadDispatcher downloadManager;

    public DownloadObserverPool(String namespace, DownloadDispatcher downloadManager) {
        Preconditions.checkNotNull(namespace, "namespace");
        this.namespace = namespace;
        this.downloadManager = downloadManager;
        this.lock = new Object();
        this.references = new LinkedHashMap<>();
    }

    public final void cleanUp() {
        synchronized (lock) {
            Iterator iterator = references.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                final DownloadStateTracker downloadStateTracker =
                        ((WeakReference<DownloadStateTracker>) entry.getValue()).get();
                if (downloadStateTracker == null) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the entry set.
                    iterator.remove();
                }
            }
        }
    }

    public final void clear() {
        synchronized (lock) {
            references.clear();
        }
    }

    public final void notifyAdded(final int downloadId,
                     final Download download,
                     final int reason) {
        Preconditions.checkNotNull(download, "download");
        FetchConfigHelper.requireValidReason(reason, "reason");
        // acquire locks the same object again. Java monitors are reentrant, so the nested
        // synchronized block does not block this thread.
        synchronized (lock) {
            final DownloadStateTracker downloadStateTracker =
                    acquire(downloadId, reason);
            downloadStateTracker.dispatchDownloads(
                    downloadManager.getListeners(downloadId, download), download, reason);
        }
    }

    public final void notifyUpdated(final int downloadId,
                       final Download download,
                       final int reason) {
        Preconditions.checkNotNull(download, "download");
        FetchConfigHelper.requireValidReason(reason, "reason");
        synchronized (lock) {
            final WeakReference<DownloadStateTracker> reference =
                    references.get(downloadId);
            DownloadStateTracker downloadStateTracker =
                    reference != null ? reference.get() : null;
            // An id with no entry, or with a collected tracker, makes the update a no-op. Unlike
            // notifyAdded, this method never creates a tracker.
            if (downloadStateTracker != null) {
                downloadStateTracker.dispatchDownloads(
                        downloadManager.getListeners(downloadId, download), download, reason);
            }
        }
    }

    /**
     * Returns the live tracker for the id, or builds a new one. A new tracker is first fed the
     * stored downloads for that id with a null download, then registered under a new weak
     * reference that replaces any stale one. The caller must keep the returned tracker reachable,
     * or a later call may rebuild it.
     */
    public final DownloadStateTracker acquire(final int downloadId,
                                         final int reason) {
        FetchConfigHelper.requireValidReason(reason, "reason");
        DownloadStateTracker downloadStateTracker = null;
        synchronized (lock) {
            final WeakReference<DownloadStateTracker> reference =
                    references.get(downloadId);
            if (reference != null) {
                downloadStateTracker = reference.get();
            }
            if (downloadStateTracker == null) {
                downloadStateTracker =
                        new DownloadStateTracker(
                                namespace);
                downloadStateTracker.dispatchDownloads(
                        downloadManager.store.getDownloads(downloadId), null, reason);
                references.put(downloadId,
                        new WeakReference<>(downloadStateTracker));
            }
        }
        return downloadStateTracker;
    }
}
