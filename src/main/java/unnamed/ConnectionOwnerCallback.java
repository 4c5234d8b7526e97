/*
 * One-argument callback that calls the owner's handleCompletion for any argument, then returns the
 * shared unit instance.
 */
package unnamed;

public final class ConnectionOwnerCallback extends FunctionBase implements UnitFunction {

    final ConnectionOwner owner;

    public ConnectionOwnerCallback(final ConnectionOwner connectionOwner) {
        super(1);
        this.owner = connectionOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        final Throwable th = (Throwable) obj;
        this.owner.handleCompletion();
        return UnitValue.INSTANCE;
    }
}
