package unnamed;

import android.view.View;

import com.galvilix.player.Activities.MultiScreenTwoActivity;

/**
 * Long press on one of the three boxes of the two-over-one layout: opens the change/remove menu for that box. The index is
 * the box's slot ("one" for 0, and so on; any other index is the last slot).
 */
public final class MultiScreenTwoLongClickListener implements View.OnLongClickListener {
    public final MultiScreenTwoActivity activity;
    public final int index;

    public MultiScreenTwoLongClickListener(MultiScreenTwoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        // Every branch returns true, so the long press is consumed and no click fires on release.
        // Any index other than 0 or 1, negatives included, opens slot "three".
        switch (index) {
            case 0:
                activity.showScreenMenu(view, "one");
                return true;
            case 1:
                activity.showScreenMenu(view, "two");
                return true;
            default:
                activity.showScreenMenu(view, "three");
                return true;
        }
    }
}
