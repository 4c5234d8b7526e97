/*
 * A static pass-through to PopupWindow.getMaxAvailableHeight. It takes the window, the anchor
 * view, the vertical offset and the flag that ignores bottom decorations, in that order.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat2 {
    public static int getPopupMaxHeight(PopupWindow popupMaxHeight, View offset, int deltaVertical, boolean minBottomDecorations) {
        return popupMaxHeight.getMaxAvailableHeight(offset, deltaVertical, minBottomDecorations);
    }
}
