/*
 * Shows a hint view only when a scroll view's first child is taller than the scroll view, so there
 * is something to scroll. Otherwise, or when there is no child, the hint is removed from layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public final class ScrollHintListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View hintView;
    public final ScrollView scrollView;

    public ScrollHintListener(ScrollView scrollView, View view) {
        this.scrollView = scrollView;
        this.hintView = view;
    }

    @Override
    public final void onGlobalLayout() {
        ScrollView scrollView = this.scrollView;
        // Unregistering first makes this a one-shot check; later layout changes do not update the
        // hint.
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View childAt = scrollView.getChildAt(0);
        View view = this.hintView;
        if (childAt != null && childAt.getHeight() > scrollView.getHeight()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
