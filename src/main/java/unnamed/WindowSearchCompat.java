/*
 * Static helpers that forward a search request or an action-mode start to a window callback
 * unchanged, returning the callback's own result.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowSearchCompat {
    public static boolean requestSearch(Window.Callback windowCallback, SearchEvent searchEvent) {
        return windowCallback.onSearchRequested(searchEvent);
    }

    public static ActionMode startActionMode(Window.Callback windowCallback, ActionMode.Callback callback, int i) {
        return windowCallback.onWindowStartingActionMode(callback, i);
    }
}
