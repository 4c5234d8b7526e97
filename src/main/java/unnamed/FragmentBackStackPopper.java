/*
 * Pop request bound to one manager and index, invoked with two record lists. For a negative index
 * it first offers the pop to the child manager of the fragment held in the manager's y field. If
 * that child's N(-1, 0) reports true it returns false; otherwise it returns the result of O on the
 * lists, the index and 1.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentBackStackPopper implements BackStackPopper
{
    public final int index;
    public final androidx.fragment.app.p fragmentManager;

    public FragmentBackStackPopper(final androidx.fragment.app.p fragmentManager, final int index)
    {
        this.fragmentManager = fragmentManager;
        this.index = index;
    }

    @Override
    public final boolean popTransactions(final ArrayList arrayList, final ArrayList list)
    {
        final androidx.fragment.app.p fragmentManager = this.fragmentManager;
        final Fragment primaryNavFragment = fragmentManager.y;
        int index = this.index;
        // a child manager that pops first consumes the request
        if (primaryNavFragment != null && index < 0 && primaryNavFragment.getChildFragmentManager().N(-1, 0)) {
            return false;
        }
        return fragmentManager.O(arrayList, list, index, 1);
    }
}
