/*
 * Extends ViewGroup.LayoutParams with four per-child fields: center flag, circle index, angle and
 * skip flag. Both constructors only delegate to the parent, so the extra fields start at their
 * defaults.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CircleLayoutParams extends ViewGroup.LayoutParams {
    public boolean isCenter;
    public int circleIndex;
    public float circleAngle;
    public boolean isSkipped;

    public CircleLayoutParams(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CircleLayoutParams(int width, int height) {
        super(width, height);
    }
}
