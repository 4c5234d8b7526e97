/*
 * The two master lists hold everything loaded, and the two shown lists hold what the searches let
 * through. Each adapter reads its shown list by reference, so every change clears and refills
 * those lists in place and then notifies. bind must run before any pick, because it sets the views
 * the pick handlers use. Server answers are checked against shownCategoryId and the dialog's state
 * before they touch the lists.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.SingeltonVolley;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The multi-screen channel chooser behind PlaylistLoader.createChannelDialog. Categories (with
 * ALL, FAVOURITES and RECENTLY WATCHED first) list on the left; picking one lists its channels,
 * from the loaded catalogue or, when that has none for it, from the server's get_live_streams.
 * Both lists filter as their search field is typed in. Picking a channel hands its stream id to
 * the screen's CallbackDispatcher, which plays it in the box being filled, and closes the dialog.
 */
public final class ChannelPicker {
    public final Activity activity;
    public final String username;
    public final String password;
    public final String serverUrl;
    public final CallbackDispatcher dispatcher;
    public final Dialog dialog;

    /**
     * Master category list; each keystroke in the category search rebuilds shownCategories from
     * it.
     */
    public final ArrayList<LiveCategoryGetterSetter> categories = new ArrayList<>();
    public final ArrayList<LiveCategoryGetterSetter> shownCategories = new ArrayList<>();
    /**
     * Channels of the current category before search filtering; they are handed to
     * PlaylistLoader.refreshChannelList together with shownChannels.
     */
    public final ArrayList<LiveStreamGetterSetter> channels = new ArrayList<>();
    public final ArrayList<LiveStreamGetterSetter> shownChannels = new ArrayList<>();
    /**
     * Each adapter keeps its shown list by reference, so these lists must never be reassigned,
     * only cleared and refilled.
     */
    public final ChannelPickerAdapter categoryAdapter;
    public final ChannelPickerAdapter channelAdapter;

    public ProgressBar loader;
    public TextView emptyView;
    public EditText channelSearch;
    /** The category whose channels are shown; a late server answer for another one is dropped. */
    public int shownCategoryId = Integer.MIN_VALUE;

    /**
     * Only builds the adapters over the still-empty shown lists; loader, emptyView and
     * channelSearch stay null until bind runs.
     */
    public ChannelPicker(Activity activity, String username, String password, String serverUrl,
                         CallbackDispatcher dispatcher, Dialog dialog) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.serverUrl = serverUrl;
        this.dispatcher = dispatcher;
        this.dialog = dialog;
        categoryAdapter = new ChannelPickerAdapter(this, ChannelPickerAdapter.CATEGORIES, shownCategories);
        channelAdapter = new ChannelPickerAdapter(this, ChannelPickerAdapter.CHANNELS, shownChannels);
    }

    /** Finds the dialog's views, fills the category list and wires the lists and searches. */
    public void bind() {
        RecyclerView categoryList = dialog.findViewById(R.id.my_recycler_view);
        RecyclerView channelList = dialog.findViewById(R.id.channel_rcv);
        loader = dialog.findViewById(R.id.pb_loader);
        emptyView = dialog.findViewById(R.id.tv_no_record_found);
        EditText categorySearch = dialog.findViewById(R.id.search_cat);
        channelSearch = dialog.findViewById(R.id.search_chan);

        // The pseudo-categories come first and always appear, even when the real ones are not
        // loaded.
        categories.add(new LiveCategoryGetterSetter(-1, activity.getString(R.string.live_category_all), 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-2, activity.getString(R.string.live_category_favourites), 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-3, activity.getString(R.string.live_category_recent), 0, 0, ""));
        try {
            categories.addAll(AppState.AllData.getLiveCategoryGetterSetters(activity));
        } catch (Exception noCatalogue) {
            // Only the pseudo-categories are offered.
        }
        // shownCategories is filled before its adapter is attached below, so no notify is needed
        // here.
        shownCategories.addAll(categories);

        categoryList.setLayoutManager(new LinearLayoutManager(activity));
        categoryList.setAdapter(categoryAdapter);
        channelList.setLayoutManager(new LinearLayoutManager(activity));
        channelList.setAdapter(channelAdapter);
        // Each watcher filters its own master list into its own shown list.
        categorySearch.addTextChangedListener(new SearchWatcher(ChannelPickerAdapter.CATEGORIES));
        channelSearch.addTextChangedListener(new SearchWatcher(ChannelPickerAdapter.CHANNELS));
    }

    public void onCategoryPicked(int position) {
        // position indexes the filtered shownCategories, not categories, because that is the list
        // the adapter draws.
        LiveCategoryGetterSetter category = shownCategories.get(position);
        categoryAdapter.selectedPosition = position;
        categoryAdapter.notifyDataSetChanged();
        // Clearing the channel search fires its watcher, which refilters the previous category's
        // channels with an empty query before the new ones arrive.
        channelSearch.setText("");
        shownCategoryId = category.getCategory_id();
        List<LiveStreamGetterSetter> found = PlaylistLoader.filterLiveStreams(activity, username, shownCategoryId);
        // Local results win. Only a real category (id 0 or above) with no local channels asks the
        // server. For example, id 12 with nothing loaded is fetched, while FAVOURITES (-2) with
        // nothing shows as empty at once.
        if (found.isEmpty() && shownCategoryId >= 0) {
            loadFromServer(shownCategoryId);
        } else {
            showChannels(found);
        }
    }

    public void onChannelPicked(int position) {
        // position indexes shownChannels, which the channel search may have narrowed.
        dispatcher.preparePlayer(shownChannels.get(position).getStream_id());
        // After dismissal, a late server answer fails the isShowing check in loadFromServer and is
        // dropped.
        dialog.dismiss();
    }

    public void showChannels(List<LiveStreamGetterSetter> found) {
        loader.setVisibility(View.GONE);
        PlaylistLoader.refreshChannelList(found, channels, shownChannels, channelAdapter, emptyView);
        // emptyView goes to refreshChannelList, and its text is set here for each result, loaded
        // locally or from the server.
        emptyView.setText(R.string.multiscreen_no_channels);
    }

    private void loadFromServer(int categoryId) {
        loader.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Username and password are URL-encoded; the category id is an int and needs no encoding.
        // Category 12 gives …&action=get_live_streams&category_id=12, followed by whatever
        // getMacAddressParam returns.
        String url = serverUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password)
                + "&action=get_live_streams&category_id=" + categoryId + AppState.getMacAddressParam(activity);
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            // The answer is used only while the same category is still chosen and the dialog is
            // open. If the user picks another category meanwhile, shownCategoryId changes and this
            // answer is dropped.
            if (categoryId == shownCategoryId && dialog.isShowing()) {
                showChannels(parseStreams(response));
            }
        }, error -> {
            if (categoryId == shownCategoryId && dialog.isShowing()) {
                // A failed request shows as an empty category, the same as an unreadable answer.
                showChannels(new ArrayList<>());
            }
        });
        FetchConfigHelper.applyRetryPolicy(60000, 1, 1.0f, request);
        SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
    }

    /** The panel's get_live_streams answer; apostrophes are dropped from names, as elsewhere. */
    private ArrayList<LiveStreamGetterSetter> parseStreams(String response) {
        ArrayList<LiveStreamGetterSetter> parsed = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optInt and optString give 0 or an empty string for a missing field, so a partly
                // filled entry is still listed.
                parsed.add(new LiveStreamGetterSetter(item.optInt("num"), item.optString("name").replace("'", ""),
                        item.optString("stream_type"), item.optInt("stream_id"), item.optString("stream_icon"),
                        item.optString("added"), item.optInt("category_id"), item.optString("tv_archive"),
                        item.optInt("custom_sid"), item.optString("epg_channel_id"),
                        item.optString("tv_archive_duration"), item.optString("direct_source")));
            }
        } catch (Exception unreadable) {
            // An unreadable answer shows as an empty category.
        }
        return parsed;
    }

    /** Narrows one list to the rows whose name contains the typed text, ignoring case. */
    public final class SearchWatcher implements TextWatcher {
        public final int kind;

        public SearchWatcher(int kind) {
            this.kind = kind;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            // Locale.ROOT keeps matching the same whatever the device language; an empty query
            // restores every row.
            String query = text.toString().toLowerCase(Locale.ROOT);
            if (kind == ChannelPickerAdapter.CATEGORIES) {
                shownCategories.clear();
                for (LiveCategoryGetterSetter category : categories) {
                    if (category.getCategory_name().toLowerCase(Locale.ROOT).contains(query)) {
                        shownCategories.add(category);
                    }
                }
                // Positions shift when the list narrows, so the stored index would mark the wrong
                // row; the mark is cleared instead.
                categoryAdapter.selectedPosition = -1;
                categoryAdapter.notifyDataSetChanged();
            } else {
                shownChannels.clear();
                for (LiveStreamGetterSetter channel : channels) {
                    if (channel.getName().toLowerCase(Locale.ROOT).contains(query)) {
                        shownChannels.add(channel);
                    }
                }
                channelAdapter.notifyDataSetChanged();
                // The message shows only when the search, not the category, left no rows; an empty
                // category keeps the state showChannels gave it.
                emptyView.setVisibility(shownChannels.isEmpty() && !channels.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
