/*
 * Wrapper over a message base whose clone() delegates to copy() and whose getRoot returns the
 * stored root field.
 */
package unnamed;

public final class CloneableNode extends BaseWrapper implements CloneableWrapper2
{
    public CloneableNode(final MessageLiteBase messageLiteBase) {
        super(messageLiteBase);
    }

    @Override
    public final MessageLiteBase getRoot() {
        return this.root;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }
}
