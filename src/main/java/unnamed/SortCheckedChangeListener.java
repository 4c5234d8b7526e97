/*
 * Three public constructors fix the screen type and pass it to the private one, which keeps it as
 * an Object. onCheckedChanged picks the field to set with instanceof. order indexes ORDERS, so it
 * must be 0, 1 or 2. Each listener holds the dialog's two other buttons, and the three work as one
 * group by hand.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;

/**
 * The sort dialog's radio buttons of the movie, series and episode screens (0 Normal, 1 A-Z,
 * 2 Z-A): a checked button becomes the screen's pending sort, saved by the dialog's save button,
 * and unchecks the other two.
 */
public final class SortCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private static final String[] ORDERS = {"Normal", "A-Z", "Z-A"};
    public final Object screen;
    public final RadioButton other1;
    public final RadioButton other2;
    public final int order;

    public SortCheckedChangeListener(MovieStreamActivity screen, RadioButton other1, RadioButton other2, int order) {
        this((Object) screen, other1, other2, order);
    }

    public SortCheckedChangeListener(SeriesCategoryActivity screen, RadioButton other1, RadioButton other2, int order) {
        this((Object) screen, other1, other2, order);
    }

    public SortCheckedChangeListener(EpisodeActivity screen, RadioButton other1, RadioButton other2, int order) {
        this((Object) screen, other1, other2, order);
    }

    private SortCheckedChangeListener(Object screen, RadioButton other1, RadioButton other2, int order) {
        this.screen = screen;
        this.other1 = other1;
        this.other2 = other2;
        this.order = order;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking also calls this method, including the setChecked(false) calls made by a
        // sibling's listener. Returning on false keeps those calls from overwriting the pending
        // sort.
        if (!isChecked) {
            return;
        }
        // The final else casts to EpisodeActivity, the only other type a constructor accepts.
        if (screen instanceof MovieStreamActivity) {
            ((MovieStreamActivity) screen).unusedText = ORDERS[order];
        } else if (screen instanceof SeriesCategoryActivity) {
            ((SeriesCategoryActivity) screen).pendingQuery = ORDERS[order];
        } else {
            ((EpisodeActivity) screen).extraText = ORDERS[order];
        }
        other1.setChecked(false);
        other2.setChecked(false);
    }
}
