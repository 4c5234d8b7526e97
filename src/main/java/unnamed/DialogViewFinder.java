/*
 * Finds views for a dialog fragment by using the parent finder whenever it has a view and
 * otherwise asking the fragment. hasView is true if either source has one.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogViewFinder extends ViewFinder {
    public final DialogFragment fragment;
    public final ViewFinder parentFinder;

    public DialogViewFinder(DialogFragment fragment, ViewFinder parentFinder) {
        this.fragment = fragment;
        this.parentFinder = parentFinder;
    }

    @Override
    public final View findViewById(int id) {
        if (this.parentFinder.hasView()) {
            return this.parentFinder.findViewById(id);
        }
        return this.fragment.onFindViewById(id);
    }

    @Override
    public final boolean hasView() {
        return this.parentFinder.hasView() || this.fragment.onHasView();
    }
}
