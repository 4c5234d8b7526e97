/*
 * A fold step that merges each context element into the accumulated CombinedContext by calling
 * plus.
 */
package unnamed;

public final class ScopeInvokeLambda extends FunctionBase implements FoldOperation {
    final boolean isNewCoroutine;
    final ObjectHolder leftoverContext;

    public ScopeInvokeLambda(ObjectHolder objectHolder, boolean isNewCoroutine) {
        super(2);
        this.leftoverContext = objectHolder;
        this.isNewCoroutine = isNewCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The accumulator must be a CombinedContext and the element a ContextElement, or the casts
        // throw ClassCastException.
        return ((CombinedContext) obj).plus((ContextElement) obj2);
    }
}
