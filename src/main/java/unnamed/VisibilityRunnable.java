/*
 * Shows or hides the view held by a ProxyDao. Mode 0 makes the target VISIBLE, and any other mode
 * makes it INVISIBLE, which keeps its layout space. The target is cast to View on each run.
 */
package unnamed;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final ProxyDao viewHolder;

    public final int mode;

    public VisibilityRunnable(ProxyDao viewHolder, int i) {
        this.mode = i;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        View view;
        switch (mode) {
            case 0:
                view = (View) viewHolder.target;
                view.setVisibility(View.VISIBLE);
                return;
            default:
                view = (View) viewHolder.target;
                view.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
