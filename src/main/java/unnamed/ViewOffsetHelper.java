/*
 * Keeps a view at targetTop below its recorded layoutTop and back at layoutLeft horizontally. For
 * example, layoutTop 100, current top 110 and targetTop 20 give a shift of 10, moving the top to
 * 120.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;

public final class ViewOffsetHelper {
    public int layoutTop;
    public int layoutLeft;
    public int targetTop;

    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int dy = targetTop - (view.getTop() - layoutTop);
        ViewCompat.offsetTopAndBottom(view, dy);

        int dx = 0 - (view.getLeft() - layoutLeft);
        ViewCompat.offsetLeftAndRight(view, dx);
    }

    /**
     * Returns true, and reapplies offsets, only when the value changes.
     */
    public final boolean setTargetTop(int i) {
        if (targetTop != i) {
            targetTop = i;
            applyOffsets();
            return true;
        }
        return false;
    }
}
