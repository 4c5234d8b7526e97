package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;

/**
 * The sort dialog's three mutually exclusive radio buttons (mode 0 Normal, 1 A-Z, 2 Z-A) of the
 * catch-up, live and TV guide screens. A checked button becomes the pending sort text (filterText
 * or searchQuery), which the dialog's save button applies, and unchecks the other two. Unchecking
 * does nothing; the setChecked(false) calls fire the other listeners with false, so they do not
 * recurse.
 */
public final class SortOrderListener implements CompoundButton.OnCheckedChangeListener {
    private static final String[] ORDERS = {"Normal", "A-Z", "Z-A"};

    public final int mode;
    public final Object activity;
    public final RadioButton firstOther;
    public final RadioButton secondOther;

    public SortOrderListener(CatchUpActivity activity, RadioButton firstOther, RadioButton secondOther, int mode) {
        this((Object) activity, firstOther, secondOther, mode);
    }

    public SortOrderListener(ChannelLiveActivity activity, RadioButton firstOther, RadioButton secondOther, int mode) {
        this((Object) activity, firstOther, secondOther, mode);
    }

    public SortOrderListener(EpgCategoryActivity activity, RadioButton firstOther, RadioButton secondOther, int mode) {
        this((Object) activity, firstOther, secondOther, mode);
    }

    private SortOrderListener(Object activity, RadioButton firstOther, RadioButton secondOther, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstOther = firstOther;
        this.secondOther = secondOther;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        String order = ORDERS[Math.min(mode, 2)];
        if (activity instanceof CatchUpActivity) {
            ((CatchUpActivity) activity).filterText = order;
        } else if (activity instanceof ChannelLiveActivity) {
            ((ChannelLiveActivity) activity).searchQuery = order;
        } else {
            ((EpgCategoryActivity) activity).searchQuery = order;
        }
        firstOther.setChecked(false);
        secondOther.setChecked(false);
    }
}
