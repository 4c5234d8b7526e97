/*
 * Passes each scroll of a list, together with the two views given at construction, to
 * ScrollSync.sync; scroll-state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollSyncListener implements AbsListView.OnScrollListener {
    public final View firstView;
    public final View secondView;

    public ScrollSyncListener(View view, View view2) {
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // The position and count arguments are not used; only the list and the two views are
        // passed on.
        ScrollSync.sync(absListView, this.firstView, this.secondView);
    }
}
