/*
 * Captures one emitted value: emit stores it in the shared holder, then throws
 * CollectAbortException so collecting stops there.
 */
package unnamed;

public final class ElementCollector2 implements ValueCollector {

    public final ObjectHolder holder;

    public ElementCollector2(ObjectHolder pair) {
        this.holder = pair;
    }

    @Override
    public final Object emit(Object obj, ContinuationParent continuationParent) {
        this.holder.element = obj;
        throw new CollectAbortException(this);
    }
}
