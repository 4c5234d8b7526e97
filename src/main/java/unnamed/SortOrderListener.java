package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.galvilix.player.Activities.CatchUpActivity;

/**
 * Used for three mutually exclusive sort radio buttons. When one is checked, it sets the filter
 * text and unchecks the other two.
 */
public final class SortOrderListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final CatchUpActivity activity;
    public final RadioButton firstOther;
    public final RadioButton secondOther;

    public SortOrderListener(CatchUpActivity catchUpActivity, RadioButton radioButton, RadioButton radioButton2, int i) {
        this.mode = i;
        this.activity = catchUpActivity;
        this.firstOther = radioButton;
        this.secondOther = radioButton2;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                // Unchecking does nothing, so the filter text keeps its last value. The
                // setChecked(false) calls fire their own listeners with false, which is why they
                // do not recurse.
                if (z) {
                    this.activity.filterText = "Normal";
                    this.firstOther.setChecked(false);
                    this.secondOther.setChecked(false);
                    return;
                }
                return;
            case 1:
                if (z) {
                    this.activity.filterText = "A-Z";
                    this.firstOther.setChecked(false);
                    this.secondOther.setChecked(false);
                    return;
                }
                return;
            default:
                if (z) {
                    this.activity.filterText = "Z-A";
                    this.firstOther.setChecked(false);
                    this.secondOther.setChecked(false);
                    return;
                }
                return;
        }
    }
}
