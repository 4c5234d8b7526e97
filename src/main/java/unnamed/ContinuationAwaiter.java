/*
 * A continuation that, when asked which exception to resume with, prefers a failure recorded on
 * the awaited deferred state over the one the caller supplies.
 */
package unnamed;

public final class ContinuationAwaiter extends AbstractContinuation {
    public final DeferredState deferred;

    public ContinuationAwaiter(ContinuationParent parent, DeferredState deferredState) {
        super(1, parent);
        this.deferred = deferredState;
    }

    @Override
    public final Throwable resolveException(ContinuationState state) {
        // The deferred state is read fresh on each call. A CompletedState with a null cause falls
        // through to the FailureState check and then to the caller's exception.
        Object obj = this.deferred.getState();
        if (obj instanceof CompletedState) {
            CompletedState state2 = (CompletedState) obj;
            Throwable th = state2.getCause();
            if (th != null) {
                return th;
            }
        }
        if (obj instanceof FailureState) {
            FailureState state3 = (FailureState) obj;
            return state3.cause;
        }
        return state.getCallerException();
    }

    @Override
    public final String getDebugName() {
        return "AwaitContinuation";
    }
}
