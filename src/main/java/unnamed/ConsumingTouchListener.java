package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch on the view it is set on (kind 0: the player's bottom bar), so a tap between
 * its buttons does not reach the player below and hide the controls.
 */
public final class ConsumingTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumingTouchListener(int kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true skips the view's own onTouchEvent, so a click listener on this view never
        // fires. kind is not read.
        return true;
    }
}
