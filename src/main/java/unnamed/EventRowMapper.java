/*
 * One callback object that serves as a Volley listener, a value and option listener, and a success
 * callback, with behaviour picked by an integer kind and three untyped slots set at construction.
 * Each entry point casts the slots to the types its branch expects. A slot holding the wrong type
 * throws ClassCastException when that method runs. In accept, kinds 7, 8 and the rest clear the
 * live, movie or series recent-watch records. onErrorResponse either reports an EPG source load
 * failure or counts down parallel requests. selectTrack, filterCategories, onResponse and
 * onSuccess ignore the kind and read the slots directly.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventRowMapper implements Response.Listener, Response.ErrorListener, ValueAcceptor, OptionSelectListener, SuccessCallback {
    /**
     * Picks the branch in accept and onErrorResponse; other methods do not read it.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on the method the instance is handed to, as
     * the casts in each method show.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the kind 7 form that clears live recent-watch records; my_position is not stored.
     */
    public EventRowMapper(MenuLongClickListener listener, RecordViewHolder record_view_holder, int my_position, LiveCategoryGetterSetter live_category) {
        this.kind = 7;
        this.first = listener;
        this.second = record_view_holder;
        this.third = live_category;
    }

    @Override
    public void accept(int result) {
        switch (this.kind) {
            case 7: {
                MenuLongClickListener long_click_listener = (MenuLongClickListener) this.first;
                long_click_listener.getClass();
                // Only option 0 acts, and any other choice returns with nothing changed. For
                // example, result 1 leaves the table and the badge as they were.
                if (result == 0) {
                    CategoryAdapter4 category_adapter = (CategoryAdapter4) long_click_listener.owner;
                    new DatabaseHelper(category_adapter.activity).getReadableDatabase().execSQL("DELETE FROM live_recent_watch");
                    RecordViewHolder record_view_holder = (RecordViewHolder) this.second;
                    // The count badge is set to "0" and then hidden, so it shows nothing until
                    // something makes it visible again.
                    record_view_holder.descriptionView.setText("0");
                    record_view_holder.descriptionView.setVisibility(View.GONE);
                    LiveCategoryGetterSetter live_category = (LiveCategoryGetterSetter) this.third;
                    int category_id = live_category.getCategory_id();
                    live_category.getCategory_name();
                    ChannelLiveActivity channel_live_activity = category_adapter.hostActivity;
                    // The stream index is reset before loadChannels so the reloaded list starts
                    // from its first channel, and the loader is shown while it loads.
                    channel_live_activity.currentStreamIndex = 0;
                    channel_live_activity.channelLoader.setVisibility(View.VISIBLE);
                    channel_live_activity.loadChannels(category_id);
                    Toast.makeText(category_adapter.activity, category_adapter.activity.getString(R.string.msg_all_records_flushed), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 8: {
                CategoryLongClickListener category_long_click_listener = (CategoryLongClickListener) this.first;
                category_long_click_listener.getClass();
                if (result == 0) {
                    CategoryAdapter category_adapter2 = (CategoryAdapter) category_long_click_listener.callback;
                    new DatabaseHelper(category_adapter2.activity).getReadableDatabase().execSQL("DELETE FROM movie_recent_watch");
                    MovieCategoryHandler movie_view_holder = (MovieCategoryHandler) this.second;
                    movie_view_holder.countText.setText("0");
                    movie_view_holder.countText.setVisibility(View.GONE);
                    MovieCategoryGetterSetter movie_category_getter_setter = (MovieCategoryGetterSetter) this.third;
                    int category_id2 = movie_category_getter_setter.getCategory_id();
                    movie_category_getter_setter.getCategory_name();
                    // The movie branch has the stream activity reselect the category instead of
                    // reloading channels.
                    category_adapter2.streamActivity.selectCategory(category_id2);
                    Toast.makeText(category_adapter2.activity, category_adapter2.activity.getString(R.string.msg_all_records_flushed), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                CategoryLongClickListener category_long_click_listener2 = (CategoryLongClickListener) this.first;
                category_long_click_listener2.getClass();
                if (result == 0) {
                    CategoryAdapter2 category_adapter3 = (CategoryAdapter2) category_long_click_listener2.callback;
                    new DatabaseHelper(category_adapter3.activity).getReadableDatabase().execSQL("DELETE FROM Episode_Table");
                    CategoryViewHolder series_category_handler = (CategoryViewHolder) this.second;
                    series_category_handler.count.setText("0");
                    series_category_handler.count.setVisibility(View.GONE);
                    int category_id3 = ((SeriesCategoryGetterSetter) this.third).getCategory_id();
                    // The series branch passes the category id to the adapter's listener to
                    // refresh the view.
                    category_adapter3.clickListener.onCategoryChanged(category_id3);
                    Toast.makeText(category_adapter3.activity, category_adapter3.activity.getString(R.string.msg_all_records_flushed), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /** The category adapters' option lists (kinds 8 and 13) report the picked row here. */
    @Override
    public void onOptionSelected(int index) {
        // Forwards to accept so the same kind dispatch and the rule of acting only on option 0
        // apply.
        accept(index);
    }

    /**
     * The second slot maps each shown option index to a track group index, and the third slot
     * holds the groups. For example, with the mapping [2, 5] and selectedIndex 1, realIndex is 5.
     * If the array holds only 4 groups, the else branch clears both static fields. A selectedIndex
     * outside the mapping list throws before anything changes.
     */
    public void selectTrack(int selectedIndex) {
        ChannelLiveActivity channel_live_activity = (ChannelLiveActivity) this.first;
        channel_live_activity.getClass();
        int realIndex = ((Integer) ((ArrayList) this.second).get(selectedIndex)).intValue();
        // The override is applied before the range check, so it receives realIndex even when the
        // value is out of range.
        channel_live_activity.setAudioRendererOverride(realIndex, false);
        if (realIndex >= 0 && realIndex < ((TrackGroupArray) this.third).length) {
            Format format_result_for = ((TrackGroupArray) this.third).get(realIndex).getFormat(0);
            // Takes the language of the group's first format, and stores null when that language
            // is missing or "und". These are static fields, so every instance sees the last
            // selection.
            ChannelLiveActivity.lastStreamUrl = format_result_for.language == null || format_result_for.language.equals("und") ? null : format_result_for.language;
            ChannelLiveActivity.currentPlaybackPosition = realIndex;
        } else {
            ChannelLiveActivity.lastStreamUrl = null;
            ChannelLiveActivity.currentPlaybackPosition = -1;
        }
    }

    /**
     * Rebuilds the second list from the first and then refreshes the adapter in the third slot.
     */
    public void filterCategories(String query_string) {
        ((ArrayList) this.second).clear();
        // An empty query copies every category back, so clearing the search restores the full
        // list.
        if (query_string.isEmpty()) {
            ((ArrayList) this.second).addAll((ArrayList) this.first);
        } else {
            // Matching is a case-insensitive substring test under Locale.US; for example, "Spo"
            // becomes "spo" and matches "Sports HD".
            String str_query_lower_case = query_string.toLowerCase(Locale.US);
            for (LiveCategoryGetterSetter live_category_getter_setter : (ArrayList<LiveCategoryGetterSetter>) this.first) {
                // Categories with a null name are never matched by a non-empty query.
                if (live_category_getter_setter.getCategory_name() != null && live_category_getter_setter.getCategory_name().toLowerCase(Locale.US).contains(str_query_lower_case)) {
                    ((ArrayList) this.second).add(live_category_getter_setter);
                }
            }
        }
        ((RecyclerView.Adapter) this.third).notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            // Kind 4 hides the progress bar, shows the view from the third slot and reports the
            // error message in a toast.
            case 4: {
                EpgSourcesActivity activity = (EpgSourcesActivity) this.first;
                activity.getClass();
                ProgressBar progress_bar = (ProgressBar) this.second;
                progress_bar.setVisibility(View.GONE);
                ((View) this.third).setVisibility(View.VISIBLE);
                String str_error_loading = activity.getString(R.string.epg_source_error_loading, volleyError.getMessage());
                Toast.makeText(activity, str_error_loading, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                String request_name = (String) this.first;
                // The counter is shared by the parallel requests, and each failure takes one off
                // it. Only the call that brings it to exactly zero runs the completion runnable.
                // For example, with 1 left, this error runs it.
                AtomicInteger remaining_requests = (AtomicInteger) this.second;
                Runnable on_all_done = (Runnable) this.third;
                StringBuilder line_parts_sb = new StringBuilder();
                line_parts_sb.append("Parallel error for ");
                line_parts_sb.append(request_name);
                line_parts_sb.append(": ");
                // A null error is logged as the text "null" so logging never dereferences it.
                line_parts_sb.append(volleyError != null ? volleyError.getMessage() : "null");
                Log.e("SplashActivity", line_parts_sb.toString());
                if (remaining_requests.decrementAndGet() == 0) {
                    on_all_done.run();
                }
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        // No kind check is made; the slots must hold the EPG activity, the source and the progress
        // dialog, in that order.
        String str_response = (String) obj;
        EpgCategoryActivity epg_category_activity = (EpgCategoryActivity) this.first;
        EpgSource epg_source = (EpgSource) this.second;
        epg_category_activity.applyEpgXml(epg_source, str_response, (ProgressDialog) this.third);
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseRemoteConfig firebase_remote_config = (FirebaseRemoteConfig) this.third;
        SplashActivity splash_activity = (SplashActivity) this.first;
        splash_activity.getClass();
        // The flag flips from false to true only once, so later successes skip activation. Config
        // is therefore activated at most once per flag.
        if (((AtomicBoolean) this.second).compareAndSet(false, true)) {
            splash_activity.pendingCount = 0;
            // Activation completes asynchronously, and its completion is handled by a kind 13
            // MultiTaskCallback holding the activity and config.
            firebase_remote_config.activate().addOnCompleteListener(new MultiTaskCallback(13, splash_activity, firebase_remote_config));
        }
    }

    /**
     * General form, where the caller supplies the kind and fills the slots in argument order.
     */
    public EventRowMapper(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The arguments are stored crosswise. The first list becomes the one filterCategories clears
     * and refills, and the second becomes the full source it filters from.
     */
    public EventRowMapper(ArrayList arrayList, ArrayList arrayList2, RecyclerView.Adapter settings_holder) {
        this.kind = 9;
        this.second = arrayList;
        this.first = arrayList2;
        this.third = settings_holder;
    }
}
