/*
 * Runnable that performs one of three SearchFragment UI steps, chosen by tag. Tag 0 resets g when
 * it is set up, makes h visible and may focus it. Tag 1 checks g. Any other tag clears l and calls
 * b on h.
 */
package unnamed;

import androidx.leanback.app.RowsFragment;
import androidx.leanback.app.SearchFragment;

public final class SearchFragmentRunnable implements Runnable {

    public final int tag;

    public final SearchFragment fragment;

    public SearchFragmentRunnable(SearchFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0: {
                SearchFragment searchFragment = this.fragment;
                RowsBinder rowsBinder = searchFragment.g;
                if (rowsBinder != null) {
                    ProxyManager proxyManager = rowsBinder.proxyManager;
                    if (proxyManager != null) {
                        // Both calls on g run only when g and its proxyManager are both non-null.
                        searchFragment.g.g(null);
                        searchFragment.g.i(0, true);
                    }
                }
                RowsFragment rowsFragment = searchFragment.g;
                searchFragment.h.setVisibility(0);
                // Bit 0x1 of k is set before bit 0x2 is tested, so h takes focus only if 0x2 was
                // already set.
                searchFragment.k |= 1;
                if ((searchFragment.k & 0x2) != 0) {
                    searchFragment.h.requestFocus();
                }
                return;
            }
            case 1: {
                SearchFragment searchFragment = this.fragment;
                if (searchFragment.g != null) {
                    throw null;
                }
                return;
            }
            default: {
                SearchFragment searchFragment = this.fragment;
                // l is cleared before h.b() runs.
                searchFragment.l = false;
                searchFragment.h.b();
                return;
            }
        }
    }
}
