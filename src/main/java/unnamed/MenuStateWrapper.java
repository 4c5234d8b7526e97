/*
 * Wraps a MessageLiteBase prototype, returning it through CloneableWrapper2 and making clone hand
 * back the inherited duplicate() result.
 */
package unnamed;

public final class MenuStateWrapper extends BaseWrapper implements CloneableWrapper2 {

    public MenuStateWrapper(MessageLiteBase prototype) {
        super(prototype);
    }

    @Override // unnamed.CloneableWrapper2
    public final MessageLiteBase getPrototype() {
        return prototype;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
