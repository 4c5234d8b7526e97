/*
 * Wraps a MessageLiteBase as its delegate, and clone() returns copy() instead of calling
 * Object.clone.
 */
package unnamed;

public final class CloneableDelegate extends BaseWrapper implements CloneableWrapper2 {
    @Override
    public final MessageLiteBase getDelegate() {
        return this.delegate;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableDelegate(MessageLiteBase messageLiteBase) {
        super(messageLiteBase);
    }
}
