package unnamed;

import android.transition.Transition;

import androidx.fragment.app.Fragment;

/**
 * Represents an entering or exiting Fragment that is animating using the
 * Transition API from {@link android.transition}. Transitions from both
 * Fragment API and AndroidX Transition API are supported.
 */
public final class TransitionEffect extends androidx.fragment.app.e {
    /**
     * The main Transition of the fragment, used when the Fragment itself
     * enters or exits.
     */
    public final Object transition;
    /**
     * If true, the transition property may run at the same time as the
     * shared element Transition.
     */
    public final boolean allowOverlap;
    /**
     * The shared element Transition, or null when no shared element
     * transition is provided.
     */
    public final Object sharedTransition;

    /**
     * The sharedTransition is only read when the caller says a shared element transition is
     * provided, so a fragment's shared element setting is ignored otherwise.
     */
    public TransitionEffect(androidx.fragment.app.w operation,
            CancelSignal signal, boolean isPop, boolean providesSharedElementTransition) {
        super(operation, signal);
        Fragment fragment = operation.c;
        // Operation kind 2 takes the enter path; every other kind is treated as exiting.
        if (operation.a == 2) {
            // First handle the main Transition (when the Fragment itself enters or exits)
            transition = isPop ? fragment.getReenterTransition() : fragment.getEnterTransition();
            // Now determine if this Transition should be allowed to run at the same time as the
            // shared element transition
            // For POP operations, we invert reenter/return as enter/exit
            allowOverlap = isPop ? fragment.getAllowReturnTransitionOverlap()
                    : fragment.getAllowEnterTransitionOverlap();
        } else {
            // First handle the main Transition (when the Fragment itself enters or exits)
            transition = isPop ? fragment.getReturnTransition() : fragment.getExitTransition();
            // Exit transitions always overlap any shared element transitions
            allowOverlap = true;
        }
        // Next, lets determine if we have an exit shared element transition or
        // an enter shared element transition
        if (providesSharedElementTransition) {
            // A pop uses the return shared element transition, mirroring how the main transition
            // swaps enter for reenter and exit for return.
            if (isPop) {
                sharedTransition = fragment.getSharedElementReturnTransition();
            } else {
                sharedTransition = fragment.getSharedElementEnterTransition();
            }
        } else {
            // Null here means no shared element transition, which toTransitionImpl turns into a
            // null TransitionImpl.
            sharedTransition = null;
        }
    }

    /**
     * Returns the {@link TransitionImpl} instance that can be used to interact with the
     * <code>transition</code>. The interface is used to overcome the differences between the
     * framework Transition API and the AndroidX Transition API, which use the same method
     * names but are inherently incompatible.
     *
     * @param transition The transition instance to convert into a general
     *                   Impl that is better suited for the operations FragmentManager needs.
     * @return The TransitionImpl instance that should be used to operate the
     *         Transition, or null if there is no transition.
     */
    public final TransitionImpl toTransitionImpl(Object transition) {
        // A missing transition is not an error; callers get null and must handle it.
        if (transition == null) {
            return null;
        }
        FrameworkTransitionImpl frameworkImpl = TransitionImpls.frameworkImpl;
        // First try the framework version
        if (transition instanceof Transition) {
            return frameworkImpl;
        }
        // Then try the AndroidX version
        TransitionImpl androidxImpl = TransitionImpls.androidxImpl;
        // If neither of those work, the call is incorrect
        if (androidxImpl == null || !androidxImpl.canHandle(transition)) {
            throw new IllegalArgumentException(
                    "Transition " + transition + " for fragment "
                            + a.c + " is not a valid framework "
                            + "Transition or AndroidX Transition");
        }
        return androidxImpl;
    }
}
