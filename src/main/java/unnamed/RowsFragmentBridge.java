/*
 * Adapts a RowsSupportFragment to ProgressTracker. Each override casts the inherited host to
 * RowsSupportFragment and forwards to it, so a host of any other type makes every call fail with
 * ClassCastException. isAvailable reports whether the fragment's grid is scrolling.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public final class RowsFragmentBridge extends ProgressTracker
{
    public RowsFragmentBridge(final Fragment fragment) {
        super(fragment);
    }
    
    @Override
    public final boolean isAvailable() {
        final RowsSupportFragment rowsSupportFragment = (RowsSupportFragment)this.host;
        final RecyclerView gridView = rowsSupportFragment.f;
        // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE, so this is true only while the grid is
        // being dragged or is settling, and false before the grid exists.
        return gridView != null && gridView.getScrollState() != 0;
    }
    
    @Override
    public final void onDestroy() {
        final RowsSupportFragment rowsSupportFragment = (RowsSupportFragment)this.host;
        rowsSupportFragment.r();
    }
    
    @Override
    public final void onEnabledChanged(final boolean expanded) {
        final RowsSupportFragment rowsSupportFragment = (RowsSupportFragment)this.host;
        // The flag is stored before the check below, so it is set even when the throw follows.
        rowsSupportFragment.q = expanded;
        final VerticalGridView gridView = rowsSupportFragment.f;
        if (gridView != null && gridView.getChildCount() > 0) {
            // If the grid has at least one child, the first child's holder is cast to
            // ResultWrapper and the result of castFailure on its content is thrown; an empty or
            // absent grid returns normally.
            throw FetchConfigHelper.castFailure(((ResultWrapper)gridView.N(gridView.getChildAt(0))).content);
        }
    }
    
    @Override
    public final void onLoadStatus(final int status) {
        ((RowsSupportFragment)this.host).w(status);
    }
    
    @Override
    public final void onStart() {
        final RowsSupportFragment rowsSupportFragment = (RowsSupportFragment)this.host;
        rowsSupportFragment.p();
    }
    
    @Override
    public final void onStop() {
        final RowsSupportFragment rowsSupportFragment = (RowsSupportFragment)this.host;
        rowsSupportFragment.q();
    }
    
    @Override
    public final void onVisibilityChanged(final boolean visible) {
        ((RowsSupportFragment)this.host).x(visible);
    }
}
