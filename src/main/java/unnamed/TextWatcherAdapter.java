package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Adapter.EpisodeAdapter;

/**
 * TextWatcher shared by several targets; {@code method} selects which target is handled.
 */
public final class TextWatcherAdapter implements TextWatcher {

    public final int method;

    public final Object target;

    public TextWatcherAdapter(int method, Object target) {
        this.method = method;
        this.target = target;
    }

    private final void afterEpisodeSearchChanged(Editable editable) {}

    private final void afterListFilterChanged(Editable editable) {}

    private final void afterSearchViewChanged(Editable editable) {}

    private final void beforeEndIconTextChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeEpisodeSearchChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeListFilterChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeQueryTextChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeSearchViewChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeInputLayoutChanged(int start, int count, int after, CharSequence text) {}

    private final void onEndIconTextChanged(int start, int count, int after, CharSequence text) {}

    private final void onQueryTextChanged(int start, int count, int after, CharSequence text) {}

    private final void onInputLayoutChanged(int start, int count, int after, CharSequence text) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Methods 0 and 3 do nothing here. Method 4 falls through to the return of case 3.
        switch (this.method) {
            case 0:
                break;
            case 1:
                // For method 1, target must be an EpisodeActivity, or this cast throws
                // ClassCastException.
                EpisodeActivity episodeActivity = (EpisodeActivity) this.target;
                // Filters on the full current text of searchEditText, not on the changed segment.
                String query = episodeActivity.editText.getText().toString();
                EpisodeAdapter adapter = episodeActivity.adapter;
                new AdapterFilter(adapter, 5).filter(query);
                break;
            case 2:
                FilterListAdapter listAdapter = (FilterListAdapter) this.target;
                // Filters on the text passed to the callback.
                new AdapterFilter(listAdapter, 3).filter(charSequence);
                return;
            case 4:
                SearchView searchView = (SearchView) this.target;
                boolean empty = TextUtils.isEmpty(searchView.c0 = searchView.t.getText());
                searchView.x(!empty);
                // 8 is View.GONE and 0 is View.VISIBLE. A is shown, and y hidden, only when b0 is
                // set, R is clear and the text is empty.
                int visibility = 8;
                if (searchView.b0 && !searchView.R && empty) {
                    searchView.y.setVisibility(8);
                    visibility = 0;
                }
                searchView.A.setVisibility(visibility);
                searchView.t();
                searchView.w();
                charSequence.toString();
            case 3:
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each method expects its own target type. Any method value other than 0 to 4 treats
        // target as a TextInputLayout.
        switch (this.method) {
            case 0:
                ClearIconController controller = (ClearIconController) this.target;
                // The icon state is recomputed only when the layout shows no suffix text.
                if (controller.textInputLayout.getSuffixText() == null) {
                    controller.applyIconState(ClearIconController.computeIconState(controller));
                    return;
                }
                return;
            case 1:
            case 2:
                return;
            case 3:
                // Surrounding whitespace is dropped, so "  abc " reaches the listener as "abc".
                String obj = editable.toString().trim();
                QueryListener listener = (QueryListener) this.target;
                listener.onQueryChanged(obj);
                return;
            case 4:
                return;
            default:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.t(!textInputLayout.L0, false);
                // m and u receive the edited text length only while p and w, respectively, are
                // set.
                if (textInputLayout.p) {
                    textInputLayout.m(editable.length());
                }
                if (textInputLayout.w) {
                    textInputLayout.u(editable.length());
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No target reacts before a change.
    }


}
