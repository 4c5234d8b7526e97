/*
 * Bounds transition that adds a per-view start delay to each animator the base ChangeBounds
 * creates. Delays come from three maps that callers fill.
 */
package unnamed;

import android.animation.Animator;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public final class DelayedChangeBounds extends ChangeBounds {
    /**
     * Keyed by View instance; checked first.
     */
    public final HashMap delayByView = new HashMap();
    /**
     * Keyed by view id, where -1 means no entry. A delay stored as -1 therefore falls through to
     * the class-name map.
     */
    public final SparseIntArray delayById = new SparseIntArray();
    /**
     * Keyed by the view's fully qualified class name; the last lookup.
     */
    public final HashMap delayByClassName = new HashMap();

    @Override
    public final Animator createAnimator(ViewGroup viewGroup, TransitionValues transitionValues,
                                         TransitionValues transitionValues2) {
        Animator animator = super.createAnimator(viewGroup, transitionValues, transitionValues2);
        // No animator, or no end values, means no delay is applied and the base result is returned
        // unchanged.
        if (animator != null && transitionValues2 != null) {
            View view = transitionValues2.view;
            if (view != null) {
                // Start delay is looked up by view, then by view id, then by view class name
                int delay = 0;
                Integer num = (Integer) delayByView.get(view);
                if (num != null) {
                    delay = num;
                } else {
                    int i = delayById.get(view.getId(), -1);
                    if (i != -1) {
                        delay = i;
                    } else {
                        Integer num2 = (Integer) delayByClassName.get(view.getClass().getName());
                        if (num2 != null) {
                            delay = num2;
                        }
                    }
                }
                // Without a match in any map the delay is 0, which also clears any delay the base
                // animator had.
                animator.setStartDelay(delay);
            }
        }
        return animator;
    }
}
