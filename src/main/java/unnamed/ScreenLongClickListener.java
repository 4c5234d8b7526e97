package unnamed;

import android.view.View;

import com.galvilix.player.Activities.MultiScreenActivity;

/**
 * Long press on one of the four boxes of the multi-screen layout: opens the change/remove menu for that box. The index is
 * the box's slot ("one" for 0, and so on; any other index is the last slot).
 */
public final class ScreenLongClickListener implements View.OnLongClickListener {
    public final MultiScreenActivity activity;
    public final int index;

    public ScreenLongClickListener(MultiScreenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        // Indices 0, 1 and 2 map to "one", "two" and "three"; every other index, negatives
        // included, maps to "four". Returning true consumes the press, so no click follows it.
        switch (index) {
            case 0:
                activity.showScreenMenu(view, "one");
                return true;
            case 1:
                activity.showScreenMenu(view, "two");
                return true;
            case 2:
                activity.showScreenMenu(view, "three");
                return true;
            default:
                activity.showScreenMenu(view, "four");
                return true;
        }
    }
}
