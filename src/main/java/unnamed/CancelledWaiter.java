/*
 * Holds one PendingWaiter in a final field and renders it as "WaiterEB(<waiter>)" in toString.
 */
package unnamed;

public final class CancelledWaiter {
    public final PendingWaiter waiter;

    public CancelledWaiter(PendingWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
