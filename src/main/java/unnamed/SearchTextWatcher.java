/*
 * Does all its work in onTextChanged; the before and after callbacks and the private helpers are
 * empty. Each change re-filters from the field's full current text rather than from the changed
 * range passed in.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;

/**
 * Filters the live screen's adapters as the user types; kind 0 filters categories, other kinds
 * filter streams. On the TV guide screen kind 0 filters its streams and kind 1 its categories.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final ChannelLiveActivity activity;
    /**
     * Exactly one of activity and guideActivity is non-null, depending on which constructor was
     * used. onTextChanged tests guideActivity to choose the screen.
     */
    public final EpgCategoryActivity guideActivity;

    public SearchTextWatcher(final ChannelLiveActivity activity, final int n) {
        this.kind = n;
        this.activity = activity;
        this.guideActivity = null;
    }

    public SearchTextWatcher(final EpgCategoryActivity activity, final int n) {
        this.kind = n;
        this.activity = null;
        this.guideActivity = activity;
    }

    private void onEditableChanged(final Editable editable) {
    }

    private void onEditableUpdated(final Editable editable) {
    }

    private void onBeforeChanged(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    private void onCountChanged(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // The guide screen is handled first, so the kind switch below runs only for the live
        // screen.
        if (guideActivity != null) {
            if (kind == 0) {
                // Reads the search field itself rather than the charSequence argument.
                guideActivity.streamAdapter.getFilter().filter(guideActivity.searchStreamsView.getText().toString());
            } else {
                guideActivity.categoryAdapter.getFilter().filter(guideActivity.searchCatsView.getText().toString());
            }
            return;
        }
        switch (kind){
            default:{
                final ChannelLiveActivity activity = this.activity;
                final String txt = activity.searchStreamEdit.getText().toString();
                activity.streamAdapter.getFilter().filter(txt);
                // Focus is requested back on the field being typed in after each filter call.
                activity.searchStreamEdit.requestFocus();
                return;
            }
            case 0:{
                final ChannelLiveActivity activity2 = this.activity;
                final String txt2 = activity2.searchCategoryEdit.getText().toString();
                final CategoryAdapter4 categoryAdapter = activity2.categoryAdapter;
                categoryAdapter.getClass();
                // Live-screen category search builds a new AdapterFilter with mode 6 on every
                // change, instead of using a filter from the adapter's getFilter.
                new AdapterFilter(categoryAdapter, 6).filter(txt2);
                activity2.searchCategoryEdit.requestFocus();
                return;
            }
        }
    }
}
