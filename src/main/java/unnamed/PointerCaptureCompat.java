/*
 * Passes a pointer-capture change directly to the given window callback's onPointerCaptureChanged.
 */
package unnamed;

import android.view.Window;

public abstract class PointerCaptureCompat {

    public static void setPointerCapture(Window.Callback callback,
                                         boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
