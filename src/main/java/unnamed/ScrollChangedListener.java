package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Keeps the login screen's scroll hint in step with scrolling: shown while more of the form lies
 * below, hidden at the end.
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollView scrollView;
    public final View indicator;

    public ScrollChangedListener(ScrollView scrollView, View indicator) {
        this.scrollView = scrollView;
        this.indicator = indicator;
    }

    @Override
    public final void onScrollChanged() {
        // canScrollVertically(1) is false once the bottom is reached; the hint is then GONE and
        // leaves the layout.
        indicator.setVisibility(scrollView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
    }
}
