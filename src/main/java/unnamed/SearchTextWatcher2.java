package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvilix.player.Activities.CatchUpActivity;

/**
 * Search fields of the catch-up screen: kind 0 filters the channel list, kind 1 the category
 * list, by name as the user types.
 */
public final class SearchTextWatcher2 implements TextWatcher {
    public final CatchUpActivity activity;
    public final int kind;

    public SearchTextWatcher2(CatchUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Any kind other than 0 filters the categories. It runs on every change, clearing
        // included, and the filter works off the UI thread.
        if (kind == 0) {
            activity.streamsAdapter.getFilter().filter(text.toString());
        } else {
            activity.categoriesAdapter.getFilter().filter(text.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
