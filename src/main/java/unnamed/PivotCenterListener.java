/*
 * Layout listener that keeps a view's pivot at its vertical middle and on its start edge. In
 * right-to-left layout (direction 1) the pivot is at x = width; otherwise it is at x = 0. Both
 * mode branches do the same thing. Example: width 200, measured height 51, right-to-left gives a
 * pivot of (200, 25), because the height is halved by integer division.
 */
package unnamed;

import android.view.View;

public final class PivotCenterListener implements View.OnLayoutChangeListener
{
    public final int mode;

    public PivotCenterListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onLayoutChange(final View view, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        switch (this.mode) {
            default: {
                view.setPivotX((float)((view.getLayoutDirection() == 1) ? view.getWidth() : 0));
                view.setPivotY((float)(view.getMeasuredHeight() / 2));
                break;
            }
            case 0: {
                view.setPivotX((float)((view.getLayoutDirection() == 1) ? view.getWidth() : 0));
                view.setPivotY((float)(view.getMeasuredHeight() / 2));
                break;
            }
        }
    }
}
