/*
 * Runnable for a leanback SearchBar. Action 0 copies the text field's current text into the search
 * query; any other action focuses the field and sends it a synthetic tap.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.leanback.widget.SearchBar;

public final class SearchBarTask implements Runnable {
    public final int action;
    public final SearchBar searchBar;
    
    public SearchBarTask(final SearchBar searchBar, final int action) {
        this.action = action;
        this.searchBar = searchBar;
    }
    
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final SearchBar searchBar = this.searchBar;
                // The text is read when the task runs, so the query is whatever the field holds at
                // that moment.
                searchBar.setSearchQueryInternal(searchBar.f.getText().toString());
                return;
            }
            default: {
                // Focus the text field and simulate a tap on it.
                final SearchBar searchBar = this.searchBar;
                searchBar.f.requestFocusFromTouch();
                // Actions 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP with the same
                // timestamps, making a zero-length tap at (width, height), which is the field's
                // bottom-right corner in its own coordinates.
                searchBar.f.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, (float)searchBar.f.getWidth(), (float)searchBar.f.getHeight(), 0));
                searchBar.f.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, (float)searchBar.f.getWidth(), (float)searchBar.f.getHeight(), 0));
                return;
            }
        }
    }
}
