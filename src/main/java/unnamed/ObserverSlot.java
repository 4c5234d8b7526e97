/*
 * Stores one observer under this object's lock and, if the slot is attached, calls onComplete on
 * each newly set non-null observer.
 */
package unnamed;

public final class ObserverSlot {
    public boolean attached;
    public ObserverTarget observer;
    public boolean busy;

    public final void setObserver(ObserverTarget observerTarget) {
        synchronized (this) {
            // Waits for another thread to clear busy and call notify; an interrupt is swallowed
            // and the wait repeats.
            while (this.busy) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Setting the same observer again does nothing and fires no callback.
            if (this.observer == observerTarget) {
                return;
            }
            this.observer = observerTarget;
            if (!this.attached || observerTarget == null) {
                return;
            }
        }
        // Notify outside the lock
        observerTarget.onComplete();
    }
}
