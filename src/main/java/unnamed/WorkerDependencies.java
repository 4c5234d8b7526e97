/*
 * Holds the executor, prune task, scheduler and execution guard together in final fields, so they
 * can be passed as one object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class WorkerDependencies {
    public final Executor executor;
    public final EventPruneTask pruneTask;
    public final TaskScheduler scheduler;
    public final ExecutionGuard guard;

    public WorkerDependencies(Executor executor, EventPruneTask pruneTask, TaskScheduler scheduler, ExecutionGuard guard) {
        this.executor = executor;
        this.pruneTask = pruneTask;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
