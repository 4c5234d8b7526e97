/*
 * Wraps a value and exposes it through getValue; clone simply returns the inherited copy method's
 * result.
 */
package unnamed;

public final class WrappedClonable extends WrapperBase implements ClonableCopy {
    @Override
    public final Object clone() {
        return copy();
    }

    public WrappedClonable(WrappedValue wrappedValue) {
        super(wrappedValue);
    }

    @Override
    public final WrappedValue getValue() {
        return this.value;
    }
}
