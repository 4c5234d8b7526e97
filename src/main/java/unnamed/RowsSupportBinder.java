/*
 * Base fragment that hosts a leanback VerticalGridView, binds it to its own ItemAdapter once a
 * presenter is set, and keeps the selected row across view recreation and saved state. Subclasses
 * supply the layout, the grid view lookup, row binding and the reaction to a presenter change. A
 * requested selection is applied directly when the adapter has items; otherwise it waits on a data
 * observer until the adapter does. A disable request made before the view exists is remembered and
 * applied in onCreateView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RowsSupportBinder extends Fragment {
    public VerticalGridView gridView;
    public ProxyManager presenter;
    public final ItemAdapter adapter = new ItemAdapter();
    /**
     * -1 means no selection is requested.
     */
    public int selectedPosition = -1;
    public final SelectPositionObserver adapterDataObserver = new SelectPositionObserver(1, this);
    public final OnChildSelectedListener selectionListener = new OnChildSelectedListener(1, this);
    public TypeHandlerRegistry entranceTransition = null;
    /**
     * Set by disableAnimationAndScroll when the grid view does not exist yet.
     */
    public boolean pendingFreeze = false;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(getLayoutResourceId(), viewGroup, false);
        this.gridView = createGridView(inflate);
        // Applies a disable request that arrived before the view was inflated.
        if (this.pendingFreeze) {
            this.pendingFreeze = false;
            disableAnimationAndScroll();
        }
        return inflate;
    }

    public abstract void bindRowViewHolder(androidx.recyclerview.widget.g viewHolder, int i, int i2);

    public abstract VerticalGridView createGridView(View view);

    public void freezeLayout() {
        BaseGridView baseGridView = this.gridView;
        if (baseGridView == null) {
            return;
        }
        // Freezing stops child pruning, layout and focus search; unfreezeLayout restores them.
        baseGridView.setPruneChild(false);
        this.gridView.setLayoutFrozen(true);
        this.gridView.setFocusSearchDisabled(true);
    }

    public abstract int getLayoutResourceId();

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        SelectPositionObserver selectPositionObserver = this.adapterDataObserver;
        // The registered flag keeps the observer from being unregistered twice, or when it was
        // never registered.
        if (selectPositionObserver.registered) {
            selectPositionObserver.registered = false;
            ((RowsSupportBinder) selectPositionObserver.target).adapter.unregisterAdapterDataObserver(selectPositionObserver);
        }
        RecyclerView recyclerView = this.gridView;
        if (recyclerView != null) {
            recyclerView.setLayoutFrozen(false);
            recyclerView.l0(null, true);
            recyclerView.b0(true);
            recyclerView.requestLayout();
            // With the reference cleared, freezeLayout, disableAnimationAndScroll and
            // setSelectedPosition skip the grid or defer their work.
            this.gridView = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("currentSelectedPosition", this.selectedPosition);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (bundle != null) {
            // A saved position overrides any selection set before the view was created.
            this.selectedPosition = bundle.getInt("currentSelectedPosition", -1);
        }
        updateSelection();
        this.gridView.setOnChildViewHolderSelectedListener(this.selectionListener);
    }

    public abstract void onPresenterChanged();

    public final void setPresenter(ProxyManager proxyManager) {
        if (this.presenter != proxyManager) {
            this.presenter = proxyManager;
            onPresenterChanged();
        }
    }

    /**
     * Needs gridView to exist whenever a presenter is set; here it runs from onViewCreated, after
     * onCreateView has assigned the grid.
     */
    public final void updateSelection() {
        if (this.presenter == null) {
            return;
        }
        if (this.gridView.getAdapter() != this.adapter) {
            this.gridView.setAdapter(this.adapter);
        }
        if (this.adapter.getItemCount() == 0 && this.selectedPosition >= 0) {
            // Selection is applied once the adapter receives data
            SelectPositionObserver selectPositionObserver = this.adapterDataObserver;
            selectPositionObserver.registered = true;
            ((RowsSupportBinder) selectPositionObserver.target).adapter.registerAdapterDataObserver(selectPositionObserver);
            return;
        }
        int i = this.selectedPosition;
        if (i >= 0) {
            this.gridView.setSelectedPosition(i);
        }
    }

    /**
     * Returns true when applied now. False means the request is stored and applied on the next
     * onCreateView.
     */
    public boolean disableAnimationAndScroll() {
        BaseGridView baseGridView = this.gridView;
        if (baseGridView != null) {
            baseGridView.setAnimateChildLayout(false);
            this.gridView.setScrollEnabled(false);
            return true;
        }
        this.pendingFreeze = true;
        return false;
    }

    public final void setSelectedPosition(int i, boolean z) {
        if (this.selectedPosition == i) {
            return;
        }
        this.selectedPosition = i;
        BaseGridView baseGridView = this.gridView;
        // While the data observer is registered, only the stored position changes. The boolean
        // chooses a smooth scroll over a jump.
        if (baseGridView == null || this.adapterDataObserver.registered) {
            return;
        }
        if (z) {
            baseGridView.setSelectedPositionSmooth(i);
        } else {
            baseGridView.setSelectedPosition(i);
        }
    }

    /**
     * Undoes both freezeLayout and disableAnimationAndScroll at once, and does nothing without a
     * grid view.
     */
    public void unfreezeLayout() {
        RecyclerView recyclerView = this.gridView;
        if (recyclerView != null) {
            recyclerView.setLayoutFrozen(false);
            this.gridView.setAnimateChildLayout(true);
            this.gridView.setPruneChild(true);
            this.gridView.setFocusSearchDisabled(false);
            this.gridView.setScrollEnabled(true);
        }
    }
}
