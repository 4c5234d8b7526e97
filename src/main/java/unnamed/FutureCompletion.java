/*
 * Completes a future from another result. It acts only while the future still holds this object as
 * its pending value, compare-and-sets in the source's value, and runs completion if that swap
 * succeeds.
 */
package unnamed;

public final class FutureCompletion implements Runnable {
    public final ComponentBase future;
    public final ListenableResult source;

    public FutureCompletion(ComponentBase future, ListenableResult source) {
        this.future = future;
        this.source = source;
    }

    @Override
    public final void run() {
        if (this.future.value != this) {
            return;
        }
        if (ComponentBase.ATOMIC_HELPER.casValue(this.future, this, ComponentBase.getFutureValue(this.source))) {
            ComponentBase.complete(this.future);
        }
    }
}
