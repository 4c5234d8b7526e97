/*
 * Static pass-throughs to View's window-inset methods. They apply insets to the view itself,
 * dispatch them through its hierarchy, or ask the framework for a new inset pass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
   public static WindowInsets onApplyInsets(
            View view, WindowInsets windowInsets) {
        // Returns the insets left over after the view has consumed its share.
        return view.onApplyWindowInsets(windowInsets);
    }

   public static WindowInsets dispatchInsets(
            View view, WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }

   public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
