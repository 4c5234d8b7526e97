/*
 * Holds a MessageLiteBase through BaseWrapper, returns it from getMessage, and implements clone by
 * delegating to copyWrapper.
 */
package unnamed;

public final class WrappedRecord extends BaseWrapper implements CloneableWrapper2 {
    @Override 
    public final MessageLiteBase getMessage() {
        return message;
    }

    @Override
    public final Object clone() {
        return copyWrapper();
    }

    public WrappedRecord(MessageLiteBase messageLiteBase) {
        super(messageLiteBase);
    }
}
