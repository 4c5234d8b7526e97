package unnamed;

import com.android.volley.Response;
import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to the catch-up screen's get_live_streams request for one category: the channels are
 * added to the loaded catalogue, and those with an archive (tv_archive "1") are listed.
 */
public final class StreamsResponseListener implements Response.Listener<String> {
    public final CatchUpActivity activity;

    public StreamsResponseListener(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<LiveStreamGetterSetter> archived = new ArrayList<>();
        if (response != null && !response.isEmpty()) {
            try {
                // Any parse error drops the whole reply, including a missing stream_id, which
                // getInt rejects: nothing is added to the catalogue and the list shows empty.
                JSONArray array = new JSONArray(response);
                ArrayList<LiveStreamGetterSetter> loaded = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    LiveStreamGetterSetter stream = new LiveStreamGetterSetter(o.optInt("num"),
                            o.optString("name").replaceAll("'", ""), o.optString("stream_type"),
                            o.getInt("stream_id"), o.optString("stream_icon"), o.optString("added"),
                            o.optInt("category_id"), o.optString("tv_archive"), o.optInt("custom_sid"),
                            o.optString("epg_channel_id"), o.optString("tv_archive_duration"),
                            o.optString("direct_source"));
                    loaded.add(stream);
                    // Only tv_archive exactly "1" counts as having an archive.
                    if ("1".equals(stream.getTv_archive())) {
                        archived.add(stream);
                    }
                }
                // The catalogue is replaced only after every row has parsed. Rows are appended, so
                // a category loaded twice appears twice.
                List<LiveStreamGetterSetter> all = new ArrayList<>(AppState.AllData.getLiveStreamGetterSetters());
                all.addAll(loaded);
                AppState.AllData.setLiveStreamGetterSetters(all);
            } catch (Exception ignored) {
                // A reply that is not a stream list shows the empty list.
            }
        }
        // Runs for every reply, including empty and failed ones, so the loader always gives way to
        // the list or its empty message.
        activity.streams = archived;
        activity.refreshStreamList();
    }
}
