/*
 * Filters suggestions for a search view. performFiltering runs on the filter's worker thread: it
 * asks the owner for a suggestions cursor and wraps it in FilterResults. publishResults then runs
 * on the UI thread and hands any new cursor back to the owner. Every branch that runs casts owner
 * to both CursorState and CursorHolder, so owner must be of both types and set before filtering
 * starts.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

/**
 * The library-internal role R8 merged into AdapterFilter: appcompat's search suggestions filter
 * (mode 0, over the SearchView's suggestion cursor), kept out of the build.
 */
public final class AdapterFilterLibraryPart extends Filter {
    /**
     * Assigned by the owning adapter after construction; while it is null, every mode-0 call ends
     * in a NullPointerException.
     */
    public Filterable owner;
    /**
     * The only constructor sets this to 0, so the mode-0 branches always run, and the default
     * branches are never reached.
     */
    public final int mode;

    public AdapterFilterLibraryPart() {
        super();
        this.mode = 0;
    }

    @Override
    public CharSequence convertResultToString(Object result) {
        switch (this.mode) {
            case 0:
                // The owner decides what text a suggestion cursor row becomes.
                return ((CursorHolder) ((CursorState) this.owner)).convertToString((Cursor) result);
            default:
                return super.convertResultToString(result);
        }
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        switch (this.mode) {
            case 0: {
                String query;
                CursorHolder cursorHolder = (CursorHolder) ((CursorState) this.owner);
                Cursor cursor = null;
                // A null constraint, as when the filter is cleared, still queries, with an empty
                // string instead of skipping the query.
                if (constraint == null) {
                    query = "";
                } else {
                    // The result of getClass() is unused; the call only fails fast with a
                    // NullPointerException if the holder is null.
                    cursorHolder.getClass();
                    query = constraint.toString();
                }
                View searchView = cursorHolder.searchView;
                // The query runs only while the view and its window are both VISIBLE (0);
                // otherwise the result stays empty, with a count of 0.
                if (searchView.getVisibility() == 0 && searchView.getWindowVisibility() == 0) {
                    try {
                        Cursor suggestions = cursorHolder.querySuggestions(cursorHolder.searchConfig, query);
                        if (suggestions != null) {
                            // Counting here, inside the try, makes a failing query show up on this
                            // worker thread, where it is caught and logged.
                            suggestions.getCount();
                            cursor = suggestions;
                        }
                    } catch (RuntimeException e) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                    }
                }
                FilterResults results = new FilterResults();
                if (cursor != null) {
                    results.count = cursor.getCount();
                    results.values = cursor;
                } else {
                    results.count = 0;
                    results.values = null;
                }
                return results;
            }
        }
        return null;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        switch (this.mode) {
            case 0: {
                CursorState cursorState = (CursorState) this.owner;
                Cursor cursor = cursorState.cursor;
                Object values = results.values;
                // A null result, or the cursor already in use, is skipped, so the owner is not
                // asked to swap in the same cursor again.
                if (values != null && values != cursor) {
                    ((CursorHolder) cursorState).changeCursor((Cursor) values);
                    return;
                }
                return;
            }
        }
    }
}
