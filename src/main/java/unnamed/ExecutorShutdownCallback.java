/*
 * Wraps a ColorUtils callback so that the thread pool that ran the work is shut down once the
 * delegate has handled either outcome.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends ColorUtils {
    public final ColorUtils delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(ColorUtils delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override // unnamed.ColorUtils
    public final void onSuccess(EventQuery result) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // The finally block shuts the pool down even if the delegate throws. shutdown lets queued
        // tasks finish but accepts no new ones.
        try {
            this.delegate.onSuccess(result);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override // unnamed.ColorUtils
    public final void onFailure(Throwable throwable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailure(throwable);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
