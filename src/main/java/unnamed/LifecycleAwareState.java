/*
 * A lifecycle-bound state variant that always reports itself active, whatever stage the lifecycle
 * is in.
 */
package unnamed;

public final class LifecycleAwareState extends BaseLifecycleState {
    public LifecycleAwareState(androidx.lifecycle.b lifecycle, LifecycleOwnerProvider provider) {
        super(lifecycle, provider);
    }

    @Override
    public final boolean isActiveNow() {
        return true;
    }
}
