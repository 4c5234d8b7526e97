/*
 * Wraps a MessageLiteBase through BaseWrapper, returning the wrapped message and implementing
 * clone() by delegating to duplicate().
 */
package unnamed;

public final class MessageHolder extends BaseWrapper implements CloneableWrapper2 {
    public MessageHolder(MessageLiteBase message) {
        super(message);
    }

    @Override
    public final MessageLiteBase getMessage() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return this.duplicate();
    }
}
