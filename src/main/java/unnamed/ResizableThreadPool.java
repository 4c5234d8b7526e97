package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * {@link ThreadPoolExecutor} with a changeable pool size that wraps each submitted task
 * in a {@link PrioritizedTask}.
 */
public final class ResizableThreadPool extends ThreadPoolExecutor {

    public ResizableThreadPool(
            int corePoolSize,
            int maxPoolSize,
            long keepAliveTime,
            TimeUnit timeUnit,
            BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, workQueue, threadFactory);
    }

    //Changes the number of threads that can be run simultaneously.
    public void resize(int newSize) {
        // Core and maximum are set to the same value so the pool runs exactly newSize threads.
        setMaximumPoolSize(Math.max(newSize, getMaximumPoolSize()));
        setCorePoolSize(newSize);
        setMaximumPoolSize(newSize);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // The cast requires every submitted Runnable to be a DownloadTask, or a ClassCastException
        // is thrown.
        PrioritizedTask future = new PrioritizedTask((DownloadTask) task);
        execute(future);
        return future;
    }
}
