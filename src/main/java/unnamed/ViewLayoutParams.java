/*
 * MarginLayoutParams with no extra fields, built from XML attributes, from a width and height, or
 * from existing params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ViewLayoutParams extends ViewGroup.MarginLayoutParams {
    public ViewLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ViewLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * This overload takes only width and height from the source, so margins start at zero even
     * when the source had margins.
     */
    public ViewLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
