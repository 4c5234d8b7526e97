/*
 * Keeps a reference count and a queue of pending tasks for a worker loop whose thread, keep-alive
 * time and shutdown come from subclasses; retain and release change the count.
 */
package unnamed;

public abstract class RefCountedTaskLoop extends TaskLoopBase {
    public static final int INITIAL_STATE = 0;
    public long refCount;
    public boolean shutdownRequested;
    public CallbackList taskQueue;

    public abstract long getKeepAliveTime();

    public abstract Thread getThread();

    public final void release(boolean retainCurrentThread) {
        long released;
        if (retainCurrentThread) {
            released = (long) 1 << 32;
        } else {
            released = 1;
        }
        // Steps of 1 and of 2^32 share one long; e.g. retain(false) twice then release(false)
        // twice gives 1, 2, 1, 0, and shutdown runs at zero because retain(false) set
        // shutdownRequested.
        long newCount = this.refCount - released;
        this.refCount = newCount;
        if (newCount <= 0 && this.shutdownRequested) {
            shutdown();
        }
    }

    public final void retain(boolean newThread) {
        long incrementBy = newThread ? 4294967296L : 1;
        long newCount = this.refCount + incrementBy;
        this.refCount = newCount;
        if (!newThread) {
            this.shutdownRequested = true;
        }
    }

    public abstract void shutdown();

    public final boolean runNextTask() {
        TaskItem taskItem;
        // Returns true only after running one task taken from the front; a missing or empty queue
        // gives false.
        CallbackList callbackList = this.taskQueue;
        if (callbackList == null) {
            return false;
        }
        if (callbackList.isEmpty()) {
            taskItem = null;
        } else {
            taskItem = (TaskItem) callbackList.removeFirst();
        }
        if (taskItem == null) {
            return false;
        }
        taskItem.run();
        return true;
    }
}
