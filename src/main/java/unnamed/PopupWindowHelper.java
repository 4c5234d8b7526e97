/*
 * Each method forwards one call to the PopupWindow passed in and adds no logic, so a null window
 * fails with NullPointerException.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * Static helpers for the overlap-anchor and window-layout-type settings of a {@link PopupWindow}.
 */
public abstract class PopupWindowHelper {

  public static boolean getOverlapAnchor(PopupWindow popupWindow) {
    return popupWindow.getOverlapAnchor();
  }

  public static int getWindowLayoutType(PopupWindow popupWindow) {
    return popupWindow.getWindowLayoutType();
  }

  public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
    popupWindow.setOverlapAnchor(overlapAnchor);
  }

  public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
    popupWindow.setWindowLayoutType(layoutType);
  }
}
