/*
 * Text watcher for a leanback SearchBar that acts only in onTextChanged, where it queues the
 * pending search task on the bar's Handler; the before and after callbacks do nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.leanback.widget.SearchBar;

public final class SearchBarTextWatcher implements TextWatcher {
    public final SearchBar searchBar;
    public final SearchBarTask pendingSearch;

    public SearchBarTextWatcher(SearchBar searchBar, SearchBarTask searchBarTask) {
        this.searchBar = searchBar;
        this.pendingSearch = searchBarTask;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SearchBar searchBar = this.searchBar;
        if (searchBar.A) {
            return;
        }
        Handler handler = searchBar.m;
        SearchBarTask searchBarTask = this.pendingSearch;
        // Any not-yet-run post of the same task is dropped before it is queued again, so fast
        // typing does not stack up duplicate runs.
        handler.removeCallbacks(searchBarTask);
        handler.post(searchBarTask);
    }
}
