package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback of touch screens: kind 1, the dashboard tiles, shrink a little while pressed. The
 * touch is not consumed, so the tile's click still fires.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;

    public ViewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // getActionMasked drops the pointer index, so events from multi-touch gestures still
        // match.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80L).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel restores the scale too; otherwise a tile whose touch was taken over by
            // scrolling would stay shrunk.
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80L).start();
                break;
            default:
                break;
        }
        // Returning true would consume the touch and the tile's click would never fire.
        return false;
    }
}
