/*
 * Wraps a MessageLiteBase through BaseWrapper, returns that stored delegate for CloneableWrapper2,
 * and implements clone with the inherited copy method.
 */
package unnamed;

public final class DelegatingContext extends BaseWrapper implements CloneableWrapper2 {

    public DelegatingContext(MessageLiteBase<?> message) {
        super(message);
    }

    @Override // unnamed.CloneableWrapper2
    public final MessageLiteBase<?> getDelegate() {
        return delegate;
    }

    @Override // unnamed.BaseWrapper
    public final Object clone() {
        return copy();
    }
}
