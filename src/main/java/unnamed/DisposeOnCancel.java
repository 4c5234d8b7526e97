/*
 * A cancellation callback that disposes the wrapped handle whatever the cause; it can also be used
 * as a one-argument function.
 */
package unnamed;

public final class DisposeOnCancel implements CancelHandler, UnitFunction {
    public final DisposableHandle disposable;

    public DisposeOnCancel(DisposableHandle disposableHandle) {
        this.disposable = disposableHandle;
    }

    public final void onCancel(Throwable cause) {
        this.disposable.dispose();
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable or null; any other type fails the cast with
        // ClassCastException.
        onCancel((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + this.disposable + "]";
    }
}
