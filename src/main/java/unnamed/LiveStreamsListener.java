/*
 * Parses a get_live_streams JSON array into stream objects. On success they are appended to a copy
 * of the shared stream list, the copy is stored back in AppState, and the category of the first
 * parsed stream is loaded. A null, empty or malformed answer, or an empty array, takes the other
 * path: the activity's stream list is cleared, the loader is hidden and the no-video message is
 * shown.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to the live screen's get_live_streams request for a category that was not in memory
 * (the load-on-demand mode): the channels join the loaded catalogue and the category is shown.
 * An empty category shows its empty message instead of asking again.
 */
public final class LiveStreamsListener implements Response.Listener<String> {
    public final ChannelLiveActivity activity;

    public LiveStreamsListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<LiveStreamGetterSetter> loaded = new ArrayList<>();
        if (response != null && !response.isEmpty()) {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // Apostrophes are stripped from names. stream_id is read with getInt, so a row
                    // without it throws, and the whole batch is then discarded below.
                    loaded.add(new LiveStreamGetterSetter(o.optInt("num"), o.optString("name").replaceAll("'", ""),
                            o.optString("stream_type"), o.getInt("stream_id"), o.optString("stream_icon"),
                            o.optString("added"), o.optInt("category_id"), o.optString("tv_archive"),
                            o.optInt("custom_sid"), o.optString("epg_channel_id"),
                            o.optString("tv_archive_duration"), o.optString("direct_source")));
                }
            } catch (Exception e) {
                // Any parse failure also drops the rows already read, so a half-parsed answer is
                // handled like an empty one.
                loaded.clear();
            }
        }
        if (loaded.isEmpty()) {
            activity.streams = new ArrayList();
            activity.streamAdapter.setInfoList(activity.streams, false, false);
            activity.channelLoader.setVisibility(View.GONE);
            activity.noStreamText.setText(activity.getString(R.string.no_video_found));
            activity.noStreamText.setVisibility(View.VISIBLE);
            return;
        }
        // A new list is built and set back, instead of adding to the list that
        // getLiveStreamGetterSetters returns.
        List<LiveStreamGetterSetter> all = new ArrayList<>(AppState.AllData.getLiveStreamGetterSetters());
        all.addAll(loaded);
        AppState.AllData.setLiveStreamGetterSetters(all);
        // The category comes from the first row only. If the answer mixed categories, only that
        // row's category is loaded.
        activity.loadChannels(loaded.get(0).getCategory_id());
    }
}
