/*
 * Runnable that, while holding the host registry's lock, looks at the first registered callback;
 * action picks one of eight branches that all do this same check. An empty callbacks collection
 * makes run return with nothing done. Otherwise run throws as described above, so at most one
 * entry is ever examined.
 */
package unnamed;

import java.util.Iterator;

// Registered callbacks are of an incompatible type here: a null entry throws a
// NullPointerException, any other entry a ClassCastException.
public final class QueueDrainTask implements Runnable {
    /**
     * Selects the branch in run: values 0 to 6 go to the seven dispatch methods, and any other
     * value goes to the inline default block.
     */
    public final int action;
    /**
     * Source of registry, whose lock and callbacks every branch reads.
     */
    public final ProviderHost host;

    public QueueDrainTask(final ProviderHost host, final Download download, final int action) {
        this.action = action;
        this.host = host;
    }

    private final void dispatchFirst() {
        // Holding registry.lock while iterating keeps the iteration consistent with any code that
        // changes callbacks under the same lock.
        synchronized (this.host.registry.lock) {
            final Iterator iterator = this.host.registry.callbacks.iterator();
            // With an empty registry nothing happens and the method returns normally.
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    // throw null raises a NullPointerException, because a null reference is
                    // thrown.
                    throw null;
                }
                // Any non-null first entry ends the method here, so later entries are never
                // reached.
                throw new ClassCastException();
            }
        }
    }

    /**
     * Same lock, first-entry check and exceptions as dispatchFirst; only the action that leads
     * here differs.
     */
    private final void dispatchSecond() {
        synchronized (this.host.registry.lock) {
            final Iterator iterator = this.host.registry.callbacks.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    private final void dispatchThird() {
        synchronized (this.host.registry.lock) {
            final Iterator iterator = this.host.registry.callbacks.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    private final void dispatchFourth() {
        synchronized (this.host.registry.lock) {
            final Iterator iterator = this.host.registry.callbacks.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    private final void dispatchFifth() {
        synchronized (this.host.registry.lock) {
            final Iterator iterator = this.host.registry.callbacks.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    private final void dispatchSixth() {
        synchronized (this.host.registry.lock) {
            final Iterator iterator = this.host.registry.callbacks.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    private final void dispatchSeventh() {
        synchronized (this.host.registry.lock) {
            final Iterator iterator = this.host.registry.callbacks.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    @Override
    public final void run() {
        // Each branch either returns or throws, so no case falls through; an out-of-range action
        // such as 7 or -1 takes the default block.
        switch (this.action) {
            case 0:
                dispatchFirst();
                return;
            case 1:
                dispatchSecond();
                return;
            case 2:
                dispatchThird();
                return;
            case 3:
                dispatchFourth();
                return;
            case 4:
                dispatchFifth();
                return;
            case 5:
                dispatchSixth();
                return;
            case 6:
                dispatchSeventh();
                return;
            default:
                // Inline copy of the same check, used for any action outside 0 to 6.
                synchronized (this.host.registry.lock) {
                    final Iterator iterator = this.host.registry.callbacks.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                return;
        }
    }
}
