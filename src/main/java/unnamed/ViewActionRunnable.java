/*
 * Runs one of two actions on a view, chosen by mode. Mode 0 switches the view to software layer
 * rendering. Any other value asks the input method manager to show the soft keyboard for it
 * implicitly, without forcing it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewActionRunnable implements Runnable {
    public final int mode;
    public final View view;

    public ViewActionRunnable(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                return;
            default:
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }
}
