/*
 * Adapts a leanback RowsFragment to FragmentAdapter by forwarding each call to a method or field
 * of the wrapped fragment, cast on every call.
 */
package unnamed;

import android.app.Fragment;

import androidx.leanback.app.RowsFragment;
import androidx.leanback.widget.VerticalGridView;

public final class RowsFragmentController extends FragmentAdapter {
    public RowsFragmentController(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final boolean isScrolling() {
        VerticalGridView verticalGridView = ((RowsFragment) fragment).f;
        // 0 is RecyclerView's idle scroll state, so dragging or settling counts as scrolling,
        // while a missing grid counts as not scrolling.
        return verticalGridView != null && verticalGridView.getScrollState() != 0;
    }

    @Override
    public final void prepareTransition() {
        ((RowsFragment) fragment).d();
    }

    @Override
    public final void finishTransition() {
        ((RowsFragment) fragment).e();
    }

    @Override
    public final void setupTransition() {
        ((RowsFragment) fragment).f();
    }

    @Override
    public final void setSelectedPosition(int position) {
        ((RowsFragment) fragment).k(position);
    }

    @Override
    public final void setExpanded(boolean value) {
        ((RowsFragment) fragment).l(value);
    }

    @Override
    public final void setBindingEnabled(boolean enabled) {
        ((RowsFragment) fragment).q = enabled;
        // The flag is stored first, so it is kept even when the grid already has children and the
        // call then throws the error built by ErrorHelper.unexpectedValue from the first child's
        // content.
        VerticalGridView gridView = ((RowsFragment) fragment).f;
        if (gridView != null && gridView.getChildCount() > 0) {
            throw ErrorHelper.unexpectedValue(((ResultWrapper) gridView.N(gridView.getChildAt(0))).content);
        }
    }
}
