package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;

/**
 * The sort dialog's radio buttons of the movie and series screens (0 Normal, 1 A-Z, 2 Z-A): a
 * checked button becomes the pending sort, saved by the dialog's save button, and unchecks the
 * other two.
 */
public final class SortCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private static final String[] ORDERS = {"Normal", "A-Z", "Z-A"};
    public final MovieStreamActivity activity;
    public final SeriesCategoryActivity seriesActivity;
    public final RadioButton other1;
    public final RadioButton other2;
    public final int order;

    public SortCheckedChangeListener(MovieStreamActivity activity, RadioButton other1, RadioButton other2, int order) {
        this.activity = activity;
        this.seriesActivity = null;
        this.other1 = other1;
        this.other2 = other2;
        this.order = order;
    }

    public SortCheckedChangeListener(SeriesCategoryActivity activity, RadioButton other1, RadioButton other2, int order) {
        this.activity = null;
        this.seriesActivity = activity;
        this.other1 = other1;
        this.other2 = other2;
        this.order = order;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        if (activity != null) {
            activity.unusedText = ORDERS[order];
        } else {
            seriesActivity.pendingQuery = ORDERS[order];
        }
        other1.setChecked(false);
        other2.setChecked(false);
    }
}
