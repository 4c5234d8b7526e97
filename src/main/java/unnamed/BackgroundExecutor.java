package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's long jobs (parsing the cached catalogue, for one) off the main thread, one at a
 * time and in the order given.
 */
public final class BackgroundExecutor implements Executor {

    /**
     * The single shared instance is what makes every caller use the same queue and worker.
     */
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    /**
     * One worker keeps jobs in submission order and never overlapping. Pending jobs wait in an
     * unbounded queue.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    @Override
    public void execute(Runnable task) {
        worker.execute(task);
    }
}
