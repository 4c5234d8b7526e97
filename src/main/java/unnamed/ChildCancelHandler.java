/*
 * Runs when one child job completes and moves the parent ContinuationState on to the next child.
 * It registers a fresh handler on each following child until one accepts it. If no child accepts,
 * it finalizes the parent's state with the stored handler and value, then runs afterCompletion.
 */
package unnamed;

public final class ChildCancelHandler extends CompletionNode {
    public final ContinuationState parent;
    public final CompletedState handler;
    public final ChildHandleNode node;
    public final Object value;

    public ChildCancelHandler(ContinuationState parent, CompletedState handler, ChildHandleNode node, Object value) {
        this.parent = parent;
        this.handler = handler;
        this.node = node;
        this.value = value;
    }

    @Override
    public final Object invoke(Object x) {
        this.onCancellation((Throwable) x);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        ContinuationState continuationState = this.parent;
        ChildHandleNode child = ContinuationState.nextChild(this.node);
        // Wait for the next child that is still running, otherwise finish
        while (child != null) {
            // Any result other than NonDisposableHandle.INSTANCE ends this call and leaves the
            // next step to the newly registered handler. The marker result moves the loop on to
            // the following child.
            if (ActivityThemer.registerHandler(
                    child.childJob,
                    false,
                    new ChildCancelHandler(continuationState, this.handler, child, this.value),
                    1) != NonDisposableHandle.INSTANCE) {
                return;
            }
            child = ContinuationState.nextChild(child);
        }
        continuationState.afterCompletion(continuationState.finalizeState(this.handler, this.value));
    }
}
