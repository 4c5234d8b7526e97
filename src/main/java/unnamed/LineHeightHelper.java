/*
 * Sets a TextView's line height in the given unit through TextView.setLineHeight.
 */
package unnamed;

import android.widget.TextView;

public abstract class LineHeightHelper {

    public static void setLineHeight(TextView textView, int unit, float lineHeight) {
        textView.setLineHeight(unit, lineHeight);
    }
}
