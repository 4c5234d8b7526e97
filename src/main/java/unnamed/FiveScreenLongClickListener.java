package unnamed;

import android.view.View;

import com.galvilix.player.Activities.MultiScreenFiveActivity;

/**
 * Long press on one of the two boxes of the stacked layout: opens the change/remove menu for that box. The index is
 * the box's slot ("one" for 0, and so on; any other index is the last slot).
 */
public final class FiveScreenLongClickListener implements View.OnLongClickListener {
    public final MultiScreenFiveActivity activity;
    public final int index;

    public FiveScreenLongClickListener(MultiScreenFiveActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        // Index 0 is slot "one" and every other index is "two". Both branches return true, so the
        // long press is not also taken as a click.
        switch (index) {
            case 0:
                activity.showScreenMenu(view, "one");
                return true;
            default:
                activity.showScreenMenu(view, "two");
                return true;
        }
    }
}
