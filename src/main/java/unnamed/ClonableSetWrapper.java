/*
 * Wraps a MessageLiteBase through BaseWrapper; clone() delegates to copy(), and getMapping()
 * returns the wrapped object itself.
 */
package unnamed;

public final class ClonableSetWrapper extends BaseWrapper implements CloneableWrapper2 {
    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final MessageLiteBase getMapping() {
        return this.wrapped;
    }

    public ClonableSetWrapper(MessageLiteBase messageLiteBase) {
        super(messageLiteBase);
    }
}
