/*
 * Tracks whether one observer of an androidx.lifecycle.b counts as active, and keeps that owner's
 * active counter c in step. setActive moves c by one on each real change and uses the owner's flag
 * d to guard the recount. When the observer becomes active, it hands itself to the owner's c
 * method. Subclasses report activity through isActiveNow.
 */
package unnamed;

public abstract class ActiveStateObserver {

    public final androidx.lifecycle.b owner;

    public final LifecycleOwnerProvider observer;

    public int version;

    public boolean active;

    public ActiveStateObserver(androidx.lifecycle.b liveData, LifecycleOwnerProvider observer) {
        this.owner = liveData;
        this.version = -1;
        this.observer = observer;
    }

    public boolean shouldNotify(LifecycleOwner activeOwner) {
        return false;
    }

    public abstract boolean isActiveNow();

    public void onActivated() {
    }

    /**
     * A call with the current value returns early, so c moves by exactly one per real change:
     * false to true adds 1, and true to false subtracts 1.
     */
    public final void setActive(boolean newActive) {
        if (newActive == active) {
            return;
        }
        this.active = newActive;
        int change = newActive ? 1 : -1;
        androidx.lifecycle.b liveData = this.owner;
        int a = liveData.c;
        liveData.c = change + a;
        // Flag d marks a recount in progress. A nested call made while it is set only adjusts c
        // and leaves the loop to the outer call; the finally block clears d even if the loop
        // throws.
        if (!liveData.d) {
            liveData.d = true;
            try {
                // Repeat until the active count stops changing
                while (true) {
                    int b = liveData.c;
                    if (a == b) {
                        break;
                    }
                    a = b;
                }
            } finally {
                liveData.d = false;
            }
        }
        if (this.active) {
            this.owner.c(this);
        }
    }
}
