package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;

import java.util.ArrayList;
import java.util.List;

public abstract class PlaylistLoader
{
    // categoryId -1: all channels, -2: favourites, -3: recently watched.
    public static final List filterLiveStreams(final Activity activity, final String accountKey, final int categoryId) {
        final List<LiveStreamGetterSetter> liveStreamGetterSetters = AppState.AllData.getLiveStreamGetterSetters();
        // Favourites and recents come from the database, so they still work before live streams
        // load; other ids give an empty list.
        if (liveStreamGetterSetters == null || liveStreamGetterSetters.isEmpty()) {
            if (categoryId == -2) {
                return new StreamDatabase(activity).getFavouriteStreams(accountKey);
            }
            if (categoryId == -3) {
                return new StreamDatabase(activity).getRecentStreams(accountKey);
            }
            return new ArrayList<LiveStreamGetterSetter>();
        }
        else {
            if (categoryId == -1) {
                // Returns the shared state list itself, not a copy, so callers must not change it.
                return liveStreamGetterSetters;
            }
            if (categoryId == -2) {
                return new StreamDatabase(activity).getFavouriteStreams(accountKey);
            }
            if (categoryId == -3) {
                return new StreamDatabase(activity).getRecentStreams(accountKey);
            }
            // A real category id keeps only the streams whose category_id equals it, in their
            // original order.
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
     * equal.
     */
    public static final void refreshChannelList(final List collection, final ArrayList loadedChannels, final ArrayList shownChannels, final DialogHolder adapter, final TextView textView) {
        loadedChannels.clear();
        loadedChannels.addAll(collection);
        shownChannels.clear();
        shownChannels.addAll(collection);
        adapter.notifyDataSetChanged();
        if (textView != null) {
            textView.setText(collection.isEmpty() ? "No channels found" : "");
            // 0 is View.VISIBLE and 8 is View.GONE: the empty label shows only when there are no
            // channels.
            final int visibility = collection.isEmpty() ? 0 : 8;
            textView.setVisibility(visibility);
        }
    }
    
    public static final Dialog createChannelDialog(final Activity activity, final String value, final String primaryExtra, final String secondaryExtra, final CallbackDispatcher callbackDispatcher) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        // 8 is FLAG_NOT_FOCUSABLE, so the dialog can be laid out without taking focus from the
        // window behind it.
        dialog.getWindow().setFlags(8, 8);
        dialog.setContentView(com.galvilix.player.R.layout.categories_popup);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // -1 is MATCH_PARENT in both dimensions, making the dialog full screen.
            window.setLayout(-1, -1);
            window.addFlags(1792);
            window.clearFlags(2056);
            // 5894 combines the immersive and fullscreen system UI flags, which hides the
            // navigation and status bars.
            window.getDecorView().setSystemUiVisibility(5894);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final RecyclerView categoryList = (RecyclerView)dialog.findViewById(com.galvilix.player.R.id.my_recycler_view);
        final RecyclerView channelList = (RecyclerView)dialog.findViewById(com.galvilix.player.R.id.channel_rcv);
        final TextView titleView = (TextView)dialog.findViewById(com.galvilix.player.R.id.tv_settings);
        final TextView emptyView = (TextView)dialog.findViewById(com.galvilix.player.R.id.tv_no_record_found);
        final ProgressBar pb_loader = (ProgressBar)dialog.findViewById(com.galvilix.player.R.id.pb_loader);
        final ImageView closeButton = (ImageView)dialog.findViewById(com.galvilix.player.R.id.btn_close_modal);
        final TextView categorySearch = (EditText)dialog.findViewById(com.galvilix.player.R.id.search_cat);
        final EditText channelSearch = (EditText)dialog.findViewById(com.galvilix.player.R.id.search_chan);
        if (titleView != null) {
            titleView.setText("Choose Channel");
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogClickListener(dialog, 5));
        }
        boolean optionEnabled;
        // If the settings lookup fails, the option is treated as disabled rather than aborting
        // dialog creation.
        try {
            optionEnabled = SettingsStore.provider.get(activity).isOptionEnabled();
        }
        catch (Exception ex) {
            optionEnabled = false;
        }
        final ArrayList<LiveCategoryGetterSetter> categories = new ArrayList<LiveCategoryGetterSetter>();
        // The pseudo-categories come first and always appear, even if loading the real categories
        // fails below.
        categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        try {
            categories.addAll(AppState.AllData.getLiveCategoryGetterSetters(activity));
        }
        catch (Exception ex2) {}
        // The shown list starts as a copy, so search filtering can narrow it while categories
        // keeps the full set.
        final ArrayList<LiveCategoryGetterSetter> shownCategories = new ArrayList<LiveCategoryGetterSetter>(categories);
        final ArrayList<LiveStreamGetterSetter> channels = new ArrayList<LiveStreamGetterSetter>();
        final ArrayList<LiveStreamGetterSetter> shownChannels = new ArrayList<LiveStreamGetterSetter>();
        final MultiTaskCallback callback = new MultiTaskCallback(9, callbackDispatcher, dialog);
        final DialogHolder channelAdapter = new DialogHolder();
        channelAdapter.activity = activity;
        channelAdapter.items = shownChannels;
        channelAdapter.listener = callback;
        // Converts 27dp to pixels, rounded; at density 2.0 that gives 54.5, truncated to 54.
        channelAdapter.iconSize = (int)(activity.getResources().getDisplayMetrics().density * 27.0f + 0.5f);
        if (channelList != null) {
            channelList.setLayoutManager(new LinearLayoutManager(1));
            channelList.setAdapter(channelAdapter);
            channelList.setNestedScrollingEnabled(false);
        }
        final LiveCategoryLoadState liveCategoryLoadState = new LiveCategoryLoadState(channelSearch, activity, value, optionEnabled, pb_loader, emptyView, primaryExtra, secondaryExtra, channels, shownChannels, channelAdapter);
        // The category adapter starts with no selection, -1; choosing a category loads channels
        // through liveCategoryLoadState.
        final SettingsHolder categoryAdapter = new SettingsHolder(1);
        categoryAdapter.selectedPosition = -1;
        categoryAdapter.activity = activity;
        categoryAdapter.items = shownCategories;
        categoryAdapter.listener = liveCategoryLoadState;
        categoryAdapter.username = AppPrefs.getInstance(activity).prefs.getString("username", "");
        if (categoryList != null) {
            categoryList.setLayoutManager(new LinearLayoutManager(1));
            categoryList.setAdapter(categoryAdapter);
            categoryList.setNestedScrollingEnabled(false);
        }
        if (categorySearch != null) {
            final CategoryActionListener categoryActionListener = new CategoryActionListener(shownCategories, categories, categoryAdapter);
            categorySearch.addTextChangedListener(new FilterWatcher(3, categoryActionListener));
        }
        if (channelSearch != null) {
            final ChannelFilter channelFilter = new ChannelFilter(shownChannels, channels, channelAdapter, emptyView);
            channelSearch.addTextChangedListener(new FilterWatcher(3, channelFilter));
        }
        dialog.setOnKeyListener(new DialogKeyListener(1, dialog));
        dialog.show();
        return dialog;
    }
}
