/*
 * Clears the hardware layer on a SlidingPaneLayout child: if the view is still a child, it goes
 * back to no layer and gets the dim paint from its PaneLayoutParams. The task then removes itself
 * from the layout's pending list w.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.WeakHashMap;

public final class LayerResetTask implements Runnable {
    public final SlidingPaneLayout paneLayout;
    public final View view;

    public LayerResetTask(SlidingPaneLayout slidingPaneLayout, View view) {
        this.paneLayout = slidingPaneLayout;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        SlidingPaneLayout slidingPaneLayout = this.paneLayout;
        if (view.getParent() == slidingPaneLayout) {
            view.setLayerType(0, null);
            slidingPaneLayout.getClass();
            PaneLayoutParams layoutParams = (PaneLayoutParams)view.getLayoutParams();
            Paint paint = layoutParams.dimPaint;
            WeakHashMap viewMap = ViewPropertyCache.viewMap;
            view.setLayerPaint(paint);
        }
        // Runs even when the view was detached first, so this task does not stay in w.
        slidingPaneLayout.w.remove(this);
    }
}
