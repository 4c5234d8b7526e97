/*
 * A single-method callback that receives a MotionEvent for each touch event.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(MotionEvent ev);
}
