/*
 * Wrapper for a MessageLiteBase that returns the held message as is and implements clone by
 * delegating to copy.
 */
package unnamed;

public final class MessageLiteWrapper extends BaseWrapper implements CloneableWrapper2 {
    @Override
    public final MessageLiteBase getMessage() {
        return message;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public MessageLiteWrapper(MessageLiteBase msg) {
        super(msg);
    }
}
