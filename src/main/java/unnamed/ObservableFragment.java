/*
 * Fragment base holding observers in a raw LinkedHashSet: insertion-ordered, each added once.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ObservableFragment extends Fragment {
    public final LinkedHashSet observers = new LinkedHashSet();
}
