/*
 * Wraps a MessageLiteBase; clone delegates to the inherited copy, and getWrapped returns the
 * wrapped message.
 */
package unnamed;

public final class RvNode extends BaseWrapper implements CloneableWrapper2 {
    @Override
    public final MessageLiteBase getWrapped() {
        return this.wrapped;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public RvNode(MessageLiteBase messageLiteBase) {
        super(messageLiteBase);
    }
}
