/*
 * Focus listener for a leanback SearchBar, whose behaviour is chosen by the kind given at
 * construction. Kind 0 posts a SearchBarRunnable (mode 1) onto m when focus is gained and calls
 * a() when it is lost. Other kinds call a() on gain, plus b() when o is set, and c() on loss.
 * Every path then passes the new focus state to e.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.SearchBar;

public final class SearchBarFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final SearchBar searchBar;

    public SearchBarFocusListener(final SearchBar searchBar, final int n) {
        this.kind = n;
        this.searchBar = searchBar;
    }

    @Override
    public final void onFocusChange(View view, final boolean hasFocus) {
        final SearchBar searchBar = this.searchBar;
        switch (kind){
            default: {
                if (hasFocus) {
                    searchBar.a();
                    // b() runs only while o is true, and o is cleared right after. Repeated focus
                    // gains therefore call b() once until something sets o again.
                    if (searchBar.o) {
                        searchBar.b();
                        searchBar.o = false;
                    }
                } else {
                    searchBar.c();
                }
                searchBar.e(hasFocus);
                return;
            }
            case 0: {
                if (hasFocus) {
                    // Posting defers the work until after the current focus callback has returned.
                    searchBar.m.post(new SearchBarRunnable(searchBar, 1));
                } else {
                    searchBar.a();
                }
                searchBar.e(hasFocus);
            }

        }
    }
}
