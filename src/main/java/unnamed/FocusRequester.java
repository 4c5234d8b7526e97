/*
 * Moves focus to one of three static views held on NewDashboardActivity, chosen by index: 0 for
 * the first page view, 1 for the second page scroller and 2 for the third. Any other index, or a
 * view that is currently null, leaves focus unchanged.
 */
package unnamed;

import android.view.View;

import com.galvilix.player.Activities.NewDashboardActivity;

public final class FocusRequester implements Runnable {
    public final int viewIndex;

    public FocusRequester(int i) {
        this.viewIndex = i;
    }

    @Override
    public final void run() {
        View view;
        int i = this.viewIndex;
        if (i != 0) {
            if (i == 1) {
                view = NewDashboardActivity.secondPageScroller;
            } else if (i == 2) {
                view = NewDashboardActivity.thirdPageScroller;
            } else {
                view = null;
            }
        } else {
            view = NewDashboardActivity.firstPageView;
        }
        if (view != null) {
            view.requestFocus();
        }
    }
}
