package unnamed;

import androidx.leanback.app.BrowseSupportFragment;

import java.util.ArrayList;

public final class BrowseFragmentCursor {
    public int itemCount;
    public final BrowseSupportFragment fragment;
    public int selectedIndex;

    public BrowseFragmentCursor(BrowseSupportFragment f) {
        fragment = f;
        // Item count is taken once from the fragment manager's back stack (0 when it is empty).
        itemCount = f.getFragmentManager().getBackStackEntryCount();
        // -1 means nothing is selected yet.
        selectedIndex = -1;
    }
}
