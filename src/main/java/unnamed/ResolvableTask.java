/*
 * Task whose done state is computed once, in the constructor, by walking up its chain of parent
 * handles; isDone then returns that stored result.
 */
package unnamed;

public class ResolvableTask extends ContinuationState {
    public final boolean resolved;

    public ResolvableTask(JobParent parent) {
        super(true);
        boolean valid=true;

        initParent(parent);
        Object obj = ContinuationState.parentHandleUpdater.get(this);
        JobNode node = obj instanceof ChildHandleNode ? (ChildHandleNode) obj : null;
        if (node!=null) {
            ContinuationState job = node.getJob();
            // Climbs from the parent job upward. Any ancestor reporting isDone stops the walk with
            // resolved true. Reaching a job whose parent handle is not a ChildHandleNode, or
            // having no such handle to start with, leaves it false.
            while (true) {
                if (job.isDone()) {
                    break;
                }
                Object obj2 = ContinuationState.parentHandleUpdater.get(job);
                JobNode jobNode = obj2 instanceof ChildHandleNode ? (ChildHandleNode) obj2 : null;
                if (jobNode==null) {
                    valid = false;
                    break;
                }
                job = jobNode.getJob();
            }
        } else {
            valid = false;
        }
        this.resolved = valid;
    }

    @Override
    public final boolean isDone() {
        return this.resolved;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }
}
