package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

/**
 * Scroll listener of the movie and series screens' lists (kind 0 the poster grid, kind 1 the
 * categories):
 * once the user drags a list, the soft keyboard of the search fields is closed so that it no
 * longer covers the list.
 */
public final class ScrollListener2 extends RecyclerView.OnScrollListener {
    public final Activity activity;
    public final int kind;

    public ScrollListener2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag acts; the fling and settling that follow do not hide the
        // keyboard again.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; then the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
