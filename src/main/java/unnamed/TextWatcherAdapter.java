/*
 * TextWatcher that filters a list on each text change, by a target chosen with the method code.
 * Code 1 filters an EpisodeActivity's adapter using the activity's edit text. Code 2 filters an
 * EpgChannelAdapter using the changed text. Every other code does nothing. The private hooks have
 * empty bodies, and nothing in the class calls them.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Adapter.EpisodeAdapter;

/**
 * TextWatcher shared by several targets; {@code method} selects which target is handled.
 */
public final class TextWatcherAdapter implements TextWatcher {

    /**
     * This code decides which cast in onTextChanged is applied to target; a wrong pairing throws
     * ClassCastException.
     */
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
        // Methods 0 and 3 do nothing here.
        switch (this.method) {
            case 0:
                break;
            case 1:
                EpisodeActivity episodeActivity = (EpisodeActivity) this.target;
                // Case 1 reads the query from the activity's editText, not from the callback's
                // charSequence.
                String query = episodeActivity.editText.getText().toString();
                EpisodeAdapter adapter = episodeActivity.adapter;
                // A new AdapterFilter with code 5 is created on every change.
                new AdapterFilter(adapter, 5).filter(query);
                break;
            case 2:
                EpgChannelAdapter listAdapter = (EpgChannelAdapter) this.target;
                // Case 2 passes the callback's text directly to a new AdapterFilter with code 3.
                new AdapterFilter(listAdapter, 3).filter(charSequence);
                return;
            // Cases 0 and 3 and any unknown code end here without effect.
            case 3:
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The app's methods filter in onTextChanged; nothing runs after the change.
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No target reacts before a change.
    }


}
