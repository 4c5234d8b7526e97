/*
 * One click listener class that picks its action by kind. Kinds 5 and 6 move focus into a browse
 * fragment's row view. Kind 15 runs a delegate listener and then puts a player controller into
 * mode 1. Kind 16 hands a prepared menu item to a window callback, and any other kind does nothing
 * on click. target and payload hold the objects of the chosen kind and are cast inside each
 * branch, so a kind paired with objects of other types fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.HeadersFragment;
import androidx.leanback.app.HeadersSupportFragment;

/**
 * Holds the library-internal roles R8 merged into ActionClickListener (leanback's headers, material's
 * Snackbar action, appcompat's toolbar home item); the real jars serve them, so it is kept out of the build.
 */
public final class ActionClickListenerLibraryPart implements android.view.View.OnClickListener {
    /**
     * Fixed at construction. The shown constructor sets 16.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    // Builds the menu item (id 0) that is handed to the window callback on click
    public ActionClickListenerLibraryPart(SearchBarHolder holder) {
        this.kind = 16;
        this.target = holder;
        Context ctx = holder.view.getContext();
        CharSequence title = holder.title;
        SearchBarConfig config = new SearchBarConfig();
        config.numericModifiers = 4096;
        config.alphabeticModifiers = 4096;
        config.iconTintList = null;
        config.iconTintMode = null;
        config.hasIconTint = false;
        config.hasIconTintMode = false;
        config.flags = 16;
        config.context = ctx;
        config.title = title;
        this.payload = config;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 5: {
                FragmentHolder fragment = (FragmentHolder) target;
                ResultWrapper wrapper = (ResultWrapper) payload;
                // With no holder there is nothing to move focus to, so the click is ignored.
                HeadersHolder holder = ((HeadersFragment) fragment.fragment).n;
                if (holder != null) {
                    ResultData data = (ResultData) wrapper.data;
                    Object error = wrapper.error;
                    if (error != null) throw new ClassCastException();
                    BrowseFragment browse1 = holder.browseFragment;
                    // Focus moves only while both O and N are set and the row fragment exists with
                    // a view.
                    if (browse1.O && browse1.N) {
                        android.app.Fragment rowFrag = browse1.F;
                        if (rowFrag != null && rowFrag.getView() != null) {
                            browse1.getFragmentManager().isDestroyed();
                            View view = browse1.F.getView();
                            view.requestFocus();
                        }
                    }
                }
                break;
            }
            case 6: {
                FragmentHolder fragment = (FragmentHolder) target;
                ResultWrapper wrapper = (ResultWrapper) payload;
                // Same steps as kind 5, using the support-library fragment classes.
                SupportBrowseHolder holder = ((HeadersSupportFragment) fragment.fragment).n;
                if (holder != null) {
                    ResultData data = (ResultData) wrapper.data;
                    Object error = wrapper.error;
                    if (error != null) throw new ClassCastException();
                    BrowseSupportFragment browseSupport = holder.browseFragment;
                    if (browseSupport.O && browseSupport.N) {
                        Fragment rowFrag = browseSupport.F;
                        if (rowFrag != null && rowFrag.getView() != null) {
                            boolean managerFlag = browseSupport.getFragmentManager().I;
                            View view = browseSupport.F.getView();
                            view.requestFocus();
                        }
                    }
                }
                break;
            }
            case 15: {
                android.view.View.OnClickListener delegate = (android.view.View.OnClickListener) payload;
                // The delegate runs first, so its effect is in place before the controller is set
                // to mode 1.
                delegate.onClick(v);
                PlayerController controller = (PlayerController) target;
                controller.setMode(1);
                break;
            }
            case 16: {
                SearchBarHolder holder = (SearchBarHolder) target;
                Window.Callback callback = holder.callback;
                // Returns before anything is handed on when there is no callback or the holder is
                // disabled, so a disabled item gives no selection.
                if (callback == null || !holder.enabled) {
                    return;
                }
                SearchBarConfig config = (SearchBarConfig) payload;
                // Passes feature id 0, with the config built in the constructor as the menu item.
                callback.onMenuItemSelected(0, config);
                break;
            }
        }
    }
}
