/*
 * Continuation for SuspendTask.execute, where L$0 to L$4 carry locals across suspensions and label
 * records the resume point.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase
{
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object result;
    int label;
    final SuspendTask owner;
    
    public ResumeContinuation(final SuspendTask owner, final ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        this.result = invokeSuspend;
        // Sets the sign bit of label, which is Kotlin's marker for a resumed call, before
        // re-entering execute with this continuation.
        this.label |= Integer.MIN_VALUE;
        invokeSuspend = this.owner.execute(null, this);
        return invokeSuspend;
    }
}
