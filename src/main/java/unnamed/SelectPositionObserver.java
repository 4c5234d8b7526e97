/*
 * Reapplies a saved grid selection once the adapter reports changed data. Mode 0 reads adapter,
 * grid view and position from a RowsBinder, and any other mode reads them from a
 * RowsSupportBinder. Both branches and both callbacks do the same steps.
 */
package unnamed;

import androidx.leanback.widget.BaseGridView;

public final class SelectPositionObserver extends GridDataObserver {
    public final Object target;
    public final int mode;
    /**
     * Starts false and is only cleared here, so the unregister step runs only after it has been
     * set true; clearing it first keeps a second callback from unregistering twice.
     */
    public boolean registered;

    public SelectPositionObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
        registered = false;
    }

    @Override
    public final void onChanged() {
        switch (mode) {
            case 0:
                RowsBinder rowsBinder = (RowsBinder) target;
                if (registered) {
                    registered = false;
                    rowsBinder.adapter.unregisterAdapterDataObserver(this);
                }
                // With no grid view bound, nothing is selected, though the observer may already
                // have detached itself.
                if (rowsBinder.gridView != null) {
                    rowsBinder.gridView.setSelectedPosition(rowsBinder.selectedPosition);
                }
                return;
            default:
                RowsSupportBinder rowsSupportBinder = (RowsSupportBinder) target;
                if (registered) {
                    registered = false;
                    rowsSupportBinder.adapter.unregisterAdapterDataObserver(this);
                }
                if (rowsSupportBinder.gridView != null) {
                    rowsSupportBinder.gridView.setSelectedPosition(rowsSupportBinder.selectedPosition);
                }
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        switch (mode) {
            case 0:
                RowsBinder rowsBinder = (RowsBinder) target;
                if (registered) {
                    registered = false;
                    rowsBinder.adapter.unregisterAdapterDataObserver(this);
                }
                if (rowsBinder.gridView != null) {
                    rowsBinder.gridView.setSelectedPosition(rowsBinder.selectedPosition);
                }
                return;
            default:
                RowsSupportBinder rowsSupportBinder = (RowsSupportBinder) target;
                if (registered) {
                    registered = false;
                    rowsSupportBinder.adapter.unregisterAdapterDataObserver(this);
                }
                if (rowsSupportBinder.gridView != null) {
                    rowsSupportBinder.gridView.setSelectedPosition(rowsSupportBinder.selectedPosition);
                }
                return;
        }
    }
}
