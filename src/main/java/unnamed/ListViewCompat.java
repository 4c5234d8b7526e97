/*
 * Static pass-throughs that read and set whether an AbsListView's selected child view is enabled,
 * forwarding each call unchanged.
 */
package unnamed;

import android.widget.AbsListView;

public abstract class ListViewCompat {

    public ListViewCompat() {
    }

    public static boolean isSelectedChildViewEnabled(AbsListView absListView) {
        return absListView.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView absListView, boolean flag) {
        absListView.setSelectedChildViewEnabled(flag);
    }
}
