/*
 * LinearLayout layout params that also carry a per-child animation, an index and an interpolator.
 * Every constructor only forwards to the matching LinearLayout.LayoutParams constructor, so these
 * three fields start null or zero even when params are copied.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
    public AnimatedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedLayoutParams(int width, int height){
        super(width, height);
    }

    public AnimatedLayoutParams(LinearLayout.LayoutParams params) {
        super(params);
    }

    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams params) {
        super(params);
    }

    public AnimatedLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }

    /**
     * Left null by every constructor; callers must assign it after construction.
     */
    public ChildEffect animation;
    public int index;

    public Interpolator interpolator;
}
