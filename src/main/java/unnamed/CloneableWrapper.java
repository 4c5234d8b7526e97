/*
 * Wraps a MessageLiteBase: getRoot returns the wrapped message, and clone delegates to copy.
 */
package unnamed;

public final class CloneableWrapper extends BaseWrapper implements CloneableWrapper2 {
    public CloneableWrapper(MessageLiteBase message) {
        super(message);
    }

    @Override
    public final MessageLiteBase getRoot() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }
}
