/*
 * Animates a view toward a selected or unselected state on focus change and forwards the event to
 * an optional wrapped listener. Scale and duration are read once into the shared FocusState. Each
 * view keeps its own FocusAnimatorTag as a view tag, and that tag is reused on later changes.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public final class FocusAnimationListener implements View.OnFocusChangeListener {

    public FocusState focusState;

    public final View.OnFocusChangeListener wrappedListener;

    /**
     * When true, the state change is applied to, and forwarded with, the parent of the focused
     * view.
     */
    public boolean useParentView;

    public FocusAnimationListener(final View.OnFocusChangeListener listener, final boolean reverse, final FocusState selectionState) {
        this.wrappedListener = listener;
        this.useParentView = reverse;
        this.focusState = selectionState;

    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        if(this.useParentView) {
            view = (View)view.getParent();
        }

        FocusState focusState = this.focusState;


        // Listeners may share one FocusState, so only the first focus event does the resource
        // lookups.
        if(!focusState.initialized) {
            Resources r = view.getResources();
            TypedValue tv = new TypedValue();
            r.getValue(ResourceValues.lb_browse_header_select_scale, tv, true);
            focusState.selectedScale = tv.getFloat();
            r.getValue(ResourceValues.lb_browse_header_select_duration, tv, true);
            focusState.duration = tv.data;
            focusState.initialized = true;
        }

        view.setSelected(b);
        FocusAnimatorTag annotation = (FocusAnimatorTag)view.getTag(FrameIds.lb_focus_animator);
        if(annotation == null) {
            annotation = new FocusAnimatorTag(view, focusState.selectedScale, focusState.duration);
            view.setTag(FrameIds.lb_focus_animator, annotation);
        }

        TimeAnimator animator = annotation.animator;
        // Stops any run in progress before a new start value and delta are set.
        animator.end();
        float start;
        float end;
        if(b) {
            // Gaining focus runs toward 1 and losing it toward 0, always from the tag's current
            // value.
            start = annotation.currentValue;
            end = 1f;
        }
        else {
            start = annotation.currentValue;
            end = 0f;
        }

        // Skipped when already at the target, e.g. a view refocused after fully reaching 1.
        if(start != end) {
            annotation.startValue = start;
            annotation.delta = end - start;
            animator.start();
        }

        View.OnFocusChangeListener wrappedListener = this.wrappedListener;
        if(wrappedListener != null) {
            wrappedListener.onFocusChange(view, b);

        }
    }
}
