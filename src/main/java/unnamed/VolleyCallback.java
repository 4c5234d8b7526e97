/*
 * Handles both outcomes of a Volley string request for live streams. The error path runs the
 * LiveStreamTask directly, and the success path parses the stream array, merges it into the
 * app-wide list, and then runs the task, so the caller resumes whether or not data arrived.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Volley listener that parses a JSON array of live streams, appends them to the list held by
 * AppState.AllData, then runs the callback.
 */
public final class VolleyCallback implements Response.Listener, Response.ErrorListener {

    public final LiveStreamTask callback;

    public VolleyCallback(LiveStreamTask callback) {
        this.callback = callback;
    }

    /**
     * Errors are not inspected; they only trigger the callback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        callback.run();
    }

    @Override
    public void onResponse(Object result) {

        String response = (String) result;
        try {

            // A null or empty response skips parsing but still reaches the callback.
            if (response != null && !response.isEmpty()) {

                List<LiveStreamGetterSetter> streamGetterSettersArray = new ArrayList<>();
                JSONArray jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    int num = jsonobject.optInt("num");
                    String name = jsonobject.optString("name");

                    // Apostrophes are stripped from names, so "O'Brien" becomes "OBrien".
                    if (name.contains("'")) {
                        name = name.replaceAll("'", "");
                    }

                    String streamType = jsonobject.optString("stream_type");
                    int streamId = jsonobject.optInt("stream_id");
                    String streamIcon = jsonobject.optString("stream_icon");
                    int categoryId = jsonobject.optInt("category_id");
                    String addedAt = jsonobject.optString("added");
                    String epgChannelId = jsonobject.optString("epg_channel_id");
                    int customSid = jsonobject.optInt("custom_sid");
                    String tvArchive = jsonobject.optString("tv_archive");
                    String directSource = jsonobject.optString("direct_source");
                    String tvArchiveDuration = jsonobject.optString("tv_archive_duration");

                    LiveStreamGetterSetter liveStreamGetterSetter  = new LiveStreamGetterSetter(num,name,streamType,streamId,streamIcon,addedAt,categoryId,tvArchive,customSid,epgChannelId,tvArchiveDuration,directSource);
                    streamGetterSettersArray.add(liveStreamGetterSetter);
                }

                // Parsed streams are appended to the existing list, not replacing it, so each
                // response adds its streams on top of those already stored. The merge happens only
                // after the whole array parsed, so a failing item discards the entire batch.
                List<LiveStreamGetterSetter> streamGetterSetterLocalArray = AppState.AllData.getLiveStreamGetterSetters();
                if (streamGetterSetterLocalArray == null) {
                    streamGetterSetterLocalArray = new ArrayList<>();
                }

                streamGetterSetterLocalArray.addAll(streamGetterSettersArray);
                AppState.AllData.setLiveStreamGetterSetters(streamGetterSetterLocalArray);
            }

        } catch (Exception e) {

        }
        // Runs on success, on an empty response and after a caught parse failure.
        callback.run();
    }
}
