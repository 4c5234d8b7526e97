/*
 * Records the newest download list and hands it to MainHandler.handler, together with the changed
 * download and a reason code, through a posted DownloadRunnable. The list sits in a volatile
 * field, so a thread that reads it sees the latest list stored. The listener set keeps insertion
 * order and starts empty. The only shared state is that field and the set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class DownloadStateTracker implements zr {
    public volatile List<?> downloads;
    public final LinkedHashSet listeners;

    public DownloadStateTracker(String str) {
        this.listeners = new LinkedHashSet<>();
    }

    /**
     * Every element must be an mm, because each one is cast to read its status. The list is walked
     * nine times, once per status, so it must not change during the call.
     */
    public final void dispatchDownloads(List<? extends mm> list, mm downloadInfo, int i) {
        // Stored before any filtering, so the field holds this list even when reason 14 skips the
        // post.
        this.downloads = list;
        Iterable iterable = list;
        List queuedDownloads = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Statuses are compared by identity, so a download lands only in the list whose status
            // it matches, e.g. a QUEUED item goes here and nowhere else.
            if (((mm) next).getStatus() == X30.QUEUED) {
                queuedDownloads.add(next);
            }
        }
        List addedDownloads = new ArrayList();
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            if (((mm) next2).getStatus() == X30.ADDED) {
                addedDownloads.add(next2);
            }
        }
        List pausedDownloads = new ArrayList();
        Iterator it3 = iterable.iterator();
        while (it3.hasNext()) {
            Object next3 = it3.next();
            if (((mm) next3).getStatus() == X30.PAUSED) {
                pausedDownloads.add(next3);
            }
        }
        List runningDownloads = new ArrayList();
        Iterator it4 = iterable.iterator();
        while (it4.hasNext()) {
            Object next4 = it4.next();
            if (((mm) next4).getStatus() == X30.DOWNLOADING) {
                runningDownloads.add(next4);
            }
        }
        List completedDownloads = new ArrayList();
        Iterator it5 = iterable.iterator();
        while (it5.hasNext()) {
            Object next5 = it5.next();
            if (((mm) next5).getStatus() == X30.COMPLETED) {
                completedDownloads.add(next5);
            }
        }
        List cancelledDownloads = new ArrayList();
        Iterator it6 = iterable.iterator();
        while (it6.hasNext()) {
            Object next6 = it6.next();
            if (((mm) next6).getStatus() == X30.CANCELLED) {
                cancelledDownloads.add(next6);
            }
        }
        List failedDownloads = new ArrayList();
        Iterator it7 = iterable.iterator();
        while (it7.hasNext()) {
            Object next7 = it7.next();
            if (((mm) next7).getStatus() == X30.FAILED) {
                failedDownloads.add(next7);
            }
        }
        List deletedDownloads = new ArrayList();
        Iterator it8 = iterable.iterator();
        while (it8.hasNext()) {
            Object next8 = it8.next();
            if (((mm) next8).getStatus() == X30.DELETED) {
                deletedDownloads.add(next8);
            }
        }
        List removedDownloads = new ArrayList();
        Iterator it9 = iterable.iterator();
        while (it9.hasNext()) {
            Object next9 = it9.next();
            if (((mm) next9).getStatus() == X30.REMOVED) {
                removedDownloads.add(next9);
            }
        }
        // no notification is posted for reason 14
        if (i != 14) {
            // The runnable captures this tracker, the same list reference, the reason and the
            // download, so the later work sees what this call received.
            Runnable downloadRunnable = new DownloadRunnable(this, list, i, downloadInfo);
            // Posting only queues the work: this method returns before the runnable runs on the
            // handler's thread.
            MainHandler.handler.post(downloadRunnable);
        }
    }
}
