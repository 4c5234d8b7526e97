/*
 * Indicator spec that adds color, padding and inset fields; its prepare step does nothing and
 * construction is left entirely to the superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class ProgressRing extends IndicatorSpec {
    public int color;
    public int padding;
    public int inset;

    @Override
    public final void prepare() {
    }

    public ProgressRing(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }
}
