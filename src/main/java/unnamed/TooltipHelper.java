/*
 * Sets the tooltip text shown for a view through View.setTooltipText.
 */
package unnamed;

import android.view.View;

public abstract class TooltipHelper {

    public static void setTooltip(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
