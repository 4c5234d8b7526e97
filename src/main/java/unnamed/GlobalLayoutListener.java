package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Shows the login screen's scroll hint after each layout while the form reaches below the
 * screen, and hides it once the end is in view.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollView scrollView;
    public final View indicator;

    public GlobalLayoutListener(ScrollView scrollView, View indicator) {
        this.scrollView = scrollView;
        this.indicator = indicator;
    }

    @Override
    public final void onGlobalLayout() {
        // The check runs on each layout pass, not on scrolling. canScrollVertically(1) asks
        // whether content remains below, and GONE also frees the hint's space.
        indicator.setVisibility(scrollView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
    }
}
