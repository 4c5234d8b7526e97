/*
 * A FutureTask that runs a DownloadTask with a null result and orders itself against other
 * instances of this class.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {
    public final DownloadTask task;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        PrioritizedTask other = (PrioritizedTask) obj;
        DownloadTask downloadTask = this.task;
        int priority = downloadTask.priority;
        DownloadTask otherTask = other.task;
        int otherPriority = otherTask.priority;
        // same priority: earlier sequence first; otherwise higher rank first
        if (priority == otherPriority) {
            // Sequences 3 and 7 give -4, so the lower sequence sorts first.
            return downloadTask.sequence - otherTask.sequence;
        }
        // Ranks are compared as other minus this: rank 5 against rank 2 gives 2 - 5 = -3, so the
        // rank-5 task sorts first.
        return FetchConfigHelper.toRank(otherPriority) - FetchConfigHelper.toRank(priority);
    }

    public PrioritizedTask(DownloadTask downloadTask) {
        super(downloadTask, null);
        this.task = downloadTask;
    }
}
