/*
 * Applies a pending row selection to a leanback browse screen when run. Kind 0 drives a
 * BrowseFragment and any other kind a BrowseSupportFragment, held in target. Callers set position,
 * and optionally smoothScroll, before the runnable runs. run stores the selection on the fragment,
 * passes it to the fragment's G list and to the rows fragment held by its H binder, and then
 * resets position, prevPosition and smoothScroll. A later run with nothing new set therefore does
 * nothing. Both branches follow the same steps, one against the platform fragment types and one
 * against the support-library types.
 */
package unnamed;

import android.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.recyclerview.widget.RecyclerView;

public final class BrowseSelectionRunnable implements Runnable {
    /**
     * 0 selects the BrowseFragment branch; every other value selects the BrowseSupportFragment
     * branch.
     */
    public final int kind;
    public final Object target;
    /**
     * -1 means no selection is pending; run then skips the fragment update and only clears the
     * fields.
     */
    public int position = -1;
    public int prevPosition = -1;
    /**
     * Passed through with the selection and cleared to false after each run.
     */
    public boolean smoothScroll = false;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Copied into locals because the fields are reset at the end of the branch.
                int selection = this.position;
                boolean smooth = this.smoothScroll;
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                if (selection != -1) {
                    // Stored on the fragment even when the update below is skipped because G or E
                    // is null.
                    browseFragment.S = selection;
                    if (browseFragment.G != null && browseFragment.E != null) {
                        browseFragment.G.setSelectedPosition(selection, smooth);
                        if (browseFragment.l(selection)) {
                            if (!browseFragment.V) {
                                RecyclerView recyclerView = browseFragment.G.recyclerView;
                                // While the headers list is still scrolling, swap in an empty fragment and wait for the scroll to end
                                if (browseFragment.N && recyclerView != null && recyclerView.getScrollState() != 0) {
                                    browseFragment.getChildFragmentManager().beginTransaction().replace(FrameIds.scale_frame, new android.app.Fragment()).commit();
                                    ScrollPositionListener scrollPositionListener = browseFragment.d0;
                                    recyclerView.f0(scrollPositionListener);
                                    recyclerView.j(scrollPositionListener);
                                } else {
                                    browseFragment.k();
                                }
                            }
                            // m gets true unless both O and N are set; with O and N both true it
                            // gets false.
                            browseFragment.m(!browseFragment.O || !browseFragment.N);
                        }
                        RowsBinder rowsBinder = browseFragment.H;
                        if (rowsBinder != null) {
                            ((RowsFragment) rowsBinder.target).i(selection, smooth);
                        }
                        // t is called after every selection update that passes the G and E check,
                        // whether or not the l check passed.
                        browseFragment.t();
                    }
                }
                // The reset runs whether or not a selection was pending, so each run applies at
                // most one selection.
                this.position = -1;
                this.prevPosition = -1;
                this.smoothScroll = false;
                return;
            default:
                // Same sequence as the kind 0 branch, using the support fragment's x, w, y and F
                // methods and its RowsSupportFragment.
                int supportSelection = this.position;
                boolean supportSmooth = this.smoothScroll;
                BrowseSupportFragment browseSupportFragment = (BrowseSupportFragment) this.target;
                if (supportSelection != -1) {
                    browseSupportFragment.S = supportSelection;
                    if (browseSupportFragment.G != null && browseSupportFragment.E != null) {
                        browseSupportFragment.G.setSelectedPosition(supportSelection, supportSmooth);
                        if (browseSupportFragment.x(supportSelection)) {
                            if (!browseSupportFragment.V) {
                                RecyclerView recyclerView2 = browseSupportFragment.G.recyclerView;
                                // While the headers list is still scrolling, swap in an empty fragment and wait for the scroll to end
                                if (browseSupportFragment.N && recyclerView2 != null && recyclerView2.getScrollState() != 0) {
                                    FragmentManager childFragmentManager = browseSupportFragment.getChildFragmentManager();
                                    androidx.fragment.app.a transaction = new androidx.fragment.app.a(childFragmentManager);
                                    transaction.d(new androidx.fragment.app.Fragment(), FrameIds.scale_frame);
                                    transaction.f(false);
                                    ScrollPositionListener scrollPositionListener2 = browseSupportFragment.d0;
                                    recyclerView2.f0(scrollPositionListener2);
                                    recyclerView2.j(scrollPositionListener2);
                                } else {
                                    browseSupportFragment.w();
                                }
                            }
                            browseSupportFragment.y(!browseSupportFragment.O || !browseSupportFragment.N);
                        }
                        RowsSupportBinder rowsSupportBinder = browseSupportFragment.H;
                        if (rowsSupportBinder != null) {
                            ((RowsSupportFragment) rowsSupportBinder.target).u(supportSelection, supportSmooth);
                        }
                        browseSupportFragment.F();
                    }
                }
                // Cleared on every path of this branch as well, so a repeated run without a new
                // position changes nothing.
                this.position = -1;
                this.prevPosition = -1;
                this.smoothScroll = false;
                return;
        }
    }

    /**
     * target must be a BrowseFragment when i is 0 and a BrowseSupportFragment otherwise; a
     * mismatch fails the cast in run with ClassCastException.
     */
    public BrowseSelectionRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
