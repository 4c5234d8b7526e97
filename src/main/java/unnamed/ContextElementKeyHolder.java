/*
 * Singleton context element that serves as its own key: fold hands the accumulator and this
 * element to the operation, while plus, combine and minusKey delegate to AuthOptions helpers with
 * this as the receiver.
 */
package unnamed;

public final class ContextElementKeyHolder implements ContextElement, ContextKey {
    public static final ContextElementKeyHolder INSTANCE = new ContextElementKeyHolder();

    @Override
    public final Object fold(Object obj, FoldOperation operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final ContextChain plus(ContextKey key) {
        return AuthOptions.plusWith(this, key);
    }

    @Override
    public final ContextChain combine(ContextChain context) {
        return AuthOptions.combineWith(this, context);
    }

    @Override
    public final ContextElement minusKey(ContextKey key) {
        return AuthOptions.minusKeyFrom(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }
}
