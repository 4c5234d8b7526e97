/*
 * Callbacks for a focus request with a direction and rectangle, and for view attachment.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public interface ViewEventListener {
    boolean onFocusRequested(int i, Rect rect);

    void onViewAttached(View view);
}
