/*
 * Gives each LifecycleEvent constant a fixed number from 1 to 7, indexed by its ordinal, so a
 * switch over these numbers does not depend on the enum's declaration order.
 */
package unnamed;

// Switch lookup table from lifecycle event ordinals to case numbers.
public abstract class LifecycleEventMap {
    /**
     * Indexed by ordinal; ON_PAUSE maps to 4 wherever it sits in the enum, and any slot not set
     * stays 0.
     */
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] is = new int[LifecycleEvent.values().length];
        // If the enum lacks a constant at run time, its NoSuchFieldError is swallowed and that
        // slot stays 0, so the table still loads.
        try {
            is[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleEvent.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$LifecycleEvent = is;
    }
}
