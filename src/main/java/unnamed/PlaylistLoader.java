/*
 * Static helpers for live channel lists. filterLiveStreams picks the channels for a category from
 * the in-memory AppState data, or from DatabaseHelper for favourites and recently watched.
 * refreshChannelList copies a result into an adapter's two backing lists and redraws the adapter.
 * createChannelDialog opens the full-screen chooser that ChannelPicker fills.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.R;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;

import java.util.ArrayList;
import java.util.List;

public abstract class PlaylistLoader
{
    // categoryId -1: all channels, -2: favourites, -3: recently watched.
    public static final List filterLiveStreams(final Activity activity, final String accountKey, final int categoryId) {
        // Cached channels held in AppState; the database is read only for categoryId -2 and -3.
        final List<LiveStreamGetterSetter> liveStreamGetterSetters = AppState.AllData.getLiveStreamGetterSetters();
        // With no cached channels, -1 and any real category give an empty list, while favourites
        // and recently watched still come from the database for the account.
        if (liveStreamGetterSetters == null || liveStreamGetterSetters.isEmpty()) {
            if (categoryId == -2) {
                return new DatabaseHelper(activity).queryLiveFavorites(accountKey);
            }
            if (categoryId == -3) {
                return new DatabaseHelper(activity).queryLiveRecentWatch(accountKey);
            }
            return new ArrayList<LiveStreamGetterSetter>();
        }
        else {
            if (categoryId == -1) {
                // The getter's list is returned as it is; no copy is made here.
                return liveStreamGetterSetters;
            }
            if (categoryId == -2) {
                return new DatabaseHelper(activity).queryLiveFavorites(accountKey);
            }
            if (categoryId == -3) {
                return new DatabaseHelper(activity).queryLiveRecentWatch(accountKey);
            }
            // Any other id, including other negative values, is matched against each stream's
            // category id. Example: categoryId 12 keeps the streams whose getCategory_id() is 12,
            // in cached order, and an id with no match gives an empty list.
            final List<LiveStreamGetterSetter> collection = new ArrayList<LiveStreamGetterSetter>();
            for (final LiveStreamGetterSetter next : liveStreamGetterSetters) {
                if (next.getCategory_id() == categoryId) {
                    collection.add(next);
                }
            }
            return collection;
        }
    }
    
    /**
     * Both backing lists are cleared and refilled so the full list and the filtered view start out
     * equal. The empty label shows only when there are no channels.
     */
    public static final void refreshChannelList(final List collection, final ArrayList loadedChannels, final ArrayList shownChannels, final RecyclerView.Adapter adapter, final TextView textView) {
        // collection must not be loadedChannels or shownChannels itself, because clearing that
        // list first would leave both lists empty.
        loadedChannels.clear();
        loadedChannels.addAll(collection);
        shownChannels.clear();
        shownChannels.addAll(collection);
        // Called once, after both lists hold the new data.
        adapter.notifyDataSetChanged();
        // textView may be null, in which case only the lists and the adapter change. Example: an
        // empty result shows the label, and three channels hide it with GONE.
        if (textView != null) {
            textView.setVisibility(collection.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the multi-screen channel chooser full screen (see ChannelPicker); the chosen channel's
     * stream id goes to the screen's dispatcher. The account is the one the screen plays with.
     */
    public static final Dialog createChannelDialog(final Activity activity, final String username, final String password, final String serverUrl, final CallbackDispatcher callbackDispatcher) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(com.galvilix.player.R.layout.categories_popup);
        final Window window = dialog.getWindow();
        // getWindow can return null, in which case the dialog opens without the transparent,
        // full-screen setup.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Full screen, drawn under the system bars, which stay hidden (immersive sticky).
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The back key and taps outside close the dialog; the close button also closes it, through
        // DialogClickListener with action 5.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final TextView titleView = dialog.findViewById(com.galvilix.player.R.id.tv_settings);
        titleView.setText(com.galvilix.player.R.string.multiscreen_choose_channel);
        dialog.findViewById(com.galvilix.player.R.id.btn_close_modal).setOnClickListener(new DialogClickListener(dialog, 5));
        // The picker receives the dialog and the account details and binds before the dialog is
        // shown.
        new ChannelPicker(activity, username, password, serverUrl, callbackDispatcher, dialog).bind();
        dialog.show();
        // The dialog is returned so that the caller can keep it or dismiss it.
        return dialog;
    }
}
