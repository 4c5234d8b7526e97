/*
 * logTransition checks that its arguments are non-null and wraps them in a ReusedFragmentViolation
 * for logEvent. It then walks the fragment's ancestors through findRootScope, which returns the
 * shared default scope for every input.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class FragmentUtils {

    public static final InstanceHolder2 defaultScope = InstanceHolder2.INSTANCE;

    public static InstanceHolder2 findRootScope(Fragment fragment) {
        Fragment activity = fragment;
        // Climbs through parent fragments until getParentFragment returns null, and requires a
        // non-null parent fragment manager for each added one.
        while (activity != null) {
            if (activity.isAdded()) {
                Preconditions.checkExpressionNotNull(activity.getParentFragmentManager(), "declaringFragment.parentFragmentManager");
            }
            activity = activity.getParentFragment();
        }
        return defaultScope;
    }

    public static void logEvent(FragmentViolation violation) {
        // Only checks whether the FragmentManager tag is loggable at DEBUG (level 3) and reads the
        // fragment's class; nothing is written to the log.
        if (Log.isLoggable("FragmentManager", 3)) {
            violation.getFragment().getClass();
        }
    }

    public static final void logTransition(Fragment fragment, String previousFragmentId) {
        Preconditions.checkParameterNotNull(fragment, "fragment");
        Preconditions.checkParameterNotNull(previousFragmentId, "previousFragmentId");
        logEvent(new ReusedFragmentViolation(fragment, previousFragmentId));
        findRootScope(fragment).getClass();
    }
}
