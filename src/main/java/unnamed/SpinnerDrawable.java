/*
 * Spinner made of 12 child drawables set in a ring. createChildren builds them, and onBoundsChange
 * gives every child the same small box at the top centre of the square from Drawable2.getSquare.
 * drawChildren then rotates the canvas before drawing each child, which spreads them around the
 * centre. Style 0 uses SpinnerChild(1, false) starting at progress 0, and any other style uses
 * SpinnerChild(3, false) starting at alpha 0.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

public final class SpinnerDrawable extends ProgressBaseDrawable {
    public final int style;

    public SpinnerDrawable(int style) {
        this.style = style;
    }

    @Override
    public final Drawable2[] createChildren() {
        switch (this.style) {
            case 0:
                SpinnerChild[] children = new SpinnerChild[12];
                for (int i = 0; i < children.length; i++) {
                    SpinnerChild child = new SpinnerChild(1, false);
                    child.setProgress(0.0f);
                    children[i] = child;
                    // Child i gets delay i·100, so 0 to 1100 on API 24 and later. On earlier
                    // versions it is i·100 − 1200, so −1200 to −100.
                    if (Build.VERSION.SDK_INT >= 24) {
                        child.delay = i * 100;
                    } else {
                        child.delay = (i * 100) - 1200;
                    }
                }
                return children;
            default:
                SpinnerChild[] children1 = new SpinnerChild[12];
                for (int i2 = 0; i2 < children1.length; i2++) {
                    SpinnerChild child2 = new SpinnerChild(3, false);
                    child2.setAlpha(0);
                    children1[i2] = child2;
                    if (Build.VERSION.SDK_INT >= 24) {
                        child2.delay = i2 * 100;
                    } else {
                        child2.delay = (i2 * 100) - 1200;
                    }
                }
                return children1;
        }
    }

    @Override
    public final void drawChildren(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            Drawable2 child = getChild(i);
            int saveCount = canvas.save();
            // Integer division of i·360 by the child count gives 0, 30, …, 330 degrees about the
            // bounds' centre for 12 children. restoreToCount undoes each rotation before the next
            // child is drawn.
            canvas.rotate((i * 360) / getChildCount(), getBounds().centerX(), getBounds().centerY());
            child.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect square = Drawable2.getSquare(bounds);
        // The side is twice the truncated π·width / 3.6 / count. For a 120-pixel square: π·120 ≈
        // 377, divided by 3.6 ≈ 104.7, divided by 12 ≈ 8.7, truncated to 8, giving a side of 16.
        // Each child's box then spans centreX ± 8 starting at the square's top.
        int side = 2 * ((int) ((Math.PI * ((double) square.width())) / 3.5999999046325684d / ((double) getChildCount())));
        int left = square.centerX() - (side / 2);
        int right = square.centerX() + (side / 2);
        for (int i = 0; i < getChildCount(); i++) {
            Drawable2 child = getChild(i);
            child.setDrawBounds(left, square.top, right, square.top + side);
        }
    }
}
