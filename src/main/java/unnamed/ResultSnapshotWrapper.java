/*
 * Wraps a message through the base class; getSnapshot returns the held message itself and clone
 * delegates to copy.
 */
package unnamed;

public final class ResultSnapshotWrapper extends BaseWrapper implements CloneableWrapper2 {

    @Override
    public final MessageLiteBase getSnapshot() {
        return message;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public ResultSnapshotWrapper(MessageLiteBase messageLite) {
        super(messageLite);
    }
}
