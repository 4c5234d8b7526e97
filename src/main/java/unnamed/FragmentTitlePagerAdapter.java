/*
 * Supplies a view pager with fragments and titles from two parallel lists given at construction.
 * The page count follows the fragment list only, and an index outside either list yields null
 * rather than an exception.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class FragmentTitlePagerAdapter extends FragmentPagerAdapter {
    public ArrayList fragments;
    public final ArrayList titles;

    public FragmentTitlePagerAdapter(FragmentManager manager, ArrayList arrayList, ArrayList arrayList2) {
        // Behavior 0 selects the mode in which only setUserVisibleHint tells a fragment it is the
        // current page.
        super(manager, 0);
        this.fragments = new ArrayList();
        this.fragments = arrayList;
        this.titles = arrayList2;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final String getPageTitle(int i) {
        if (this.titles.size() > 0 && i < this.titles.size()) {
            return (String) this.titles.get(i);
        }
        return null;
    }

    @Override
    public final Fragment getItem(int i) {
        if (this.fragments.size() > 0 && i < this.fragments.size()) {
            return (Fragment) this.fragments.get(i);
        }
        return null;
    }
}
