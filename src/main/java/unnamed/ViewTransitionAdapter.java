/*
 * Implements ViewPropertyBase by calling the matching View methods directly. These cover
 * transition alpha, converting a matrix between a view's local and global coordinates, and placing
 * the view's frame. Layer changes are handed to ViewLayerHelper.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionAdapter extends ViewPropertyBase {
    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    /**
     * The arguments are left, top, right and bottom, in that order.
     */
    @Override
    public final void setFrame(View view, int i, int i2, int i3, int i4) {
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override
    public final void setViewLayer(int i, View view) {
        ViewLayerHelper.setViewLayer(i, view);
    }
}
