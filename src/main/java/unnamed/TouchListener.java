package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler; kind picks one. Kind 2 sits on the player's bottom control bar and takes every
 * touch there, so taps between the bar's buttons do not reach the player view's double-tap
 * handling below it.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every kind returns true, so the touch is consumed and never reaches the view's own
        // handling.
        return true;
    }
}
