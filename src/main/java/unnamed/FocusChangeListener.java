package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galvilix.player.Activities.ChannelLiveActivity;

/**
 * Focus listener of the search fields (kinds 0 and 1: live categories and channels, 2 and 3:
 * movie categories and movies, 4 and 5: series categories and series): a field that takes focus
 * opens the soft keyboard, one that loses it closes the keyboard.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Kinds 0 and 1 are the live screen's category and channel search fields: while one has
        // focus, the adapters leave the selected row's highlight alone.
        if (kind == 0) {
            ChannelLiveActivity.isSearchLiveCatFocused = hasFocus;
        } else if (kind == 1) {
            ChannelLiveActivity.isSearchLiveStreamFocused = hasFocus;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (hasFocus) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
