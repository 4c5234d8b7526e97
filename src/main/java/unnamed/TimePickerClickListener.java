/*
 * Click listener for a MaterialTimePicker, where the mode picks the action. Modes 0 and 1 forward
 * the click view to each listener in the picker's c or f collection, in iteration order, and then
 * dismiss the picker. Any other mode flips x between 0 and 1 and then calls n with v.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker materialTimePicker, int i) {
        mode = i;
        this.picker = materialTimePicker;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MaterialTimePicker materialTimePicker = picker;
                Iterator it = materialTimePicker.c.iterator();
                // Every listener in c runs before dismiss is called, so they all get the click
                // while the picker is still open.
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                materialTimePicker.dismiss();
                return;
            case 1:
                MaterialTimePicker materialTimePicker2 = picker;
                Iterator it2 = materialTimePicker2.f.iterator();
                while (it2.hasNext()) {
                    ((View.OnClickListener) it2.next()).onClick(view);
                }
                materialTimePicker2.dismiss();
                return;
            default:
                // Toggle between the two input modes
                MaterialTimePicker materialTimePicker3 = picker;
                // An x of 0 becomes 1 and any nonzero value becomes 0, so a stray value such as 2
                // also lands on 0.
                int i = materialTimePicker3.x != 0 ? 0 : 1;
                materialTimePicker3.x = i;
                materialTimePicker3.n(materialTimePicker3.v);
                return;
        }
    }
}
