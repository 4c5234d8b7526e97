/*
 * Declares one callback taking a view, its edges, a pass value and an int array.
 */
package unnamed;

import android.view.View;

public interface OnLayoutChildListener extends ViewListener {
    void onLayoutChild(View view, int left, int top, int right, int bottom, int pass, int[] dimens);
}
