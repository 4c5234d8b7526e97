/*
 * Builds a lookup table from LifecycleEvent ordinals to the case numbers 1 through 7, filled once
 * in the static initializer.
 */
package unnamed;

public abstract class LifecycleEventOrdinals {
    // Maps each LifecycleEvent ordinal to its switch case label.
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;
    static {
        int[] ordinals = new int[LifecycleEvent.values().length];
        // Each store sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError only for that entry; its slot keeps the array's default 0 while the
        // others are still filled.
        try {
            ordinals[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = ordinals;
    }
}
