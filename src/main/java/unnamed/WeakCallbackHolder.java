/*
 * Holds a callback target only weakly, so it may be collected, together with a mutable priority
 * and pending flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder {
    public boolean pending;
    public final WeakReference ref;
    public int priority;

    public WeakCallbackHolder(int i, CallbackTarget callbackTarget) {
        this.ref = new WeakReference(callbackTarget);
        this.priority = i;
    }
}
