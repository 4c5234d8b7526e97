package unnamed;

import android.view.View;

import com.galvilix.player.Activities.MultiScreenFourActivity;

/**
 * Long press on one of the two boxes of the side-by-side layout: opens the change/remove menu for that box. The index is
 * the box's slot ("one" for 0, and so on; any other index is the last slot).
 */
public final class FourLongClickListener implements View.OnLongClickListener {
    public final MultiScreenFourActivity activity;
    public final int index;

    public FourLongClickListener(MultiScreenFourActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only index 0 opens the "one" menu; every other index, negatives included, opens "two".
        // Returning true consumes the long press, so no click follows it.
        switch (index) {
            case 0:
                activity.showPopupMenu(view, "one");
                return true;
            default:
                activity.showPopupMenu(view, "two");
                return true;
        }
    }
}
