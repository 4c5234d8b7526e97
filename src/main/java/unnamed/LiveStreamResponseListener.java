/*
 * Handles a Volley string response holding a JSON array of live streams for the EPG category
 * screen. Each element becomes a LiveStreamGetterSetter appended to the activity's streams list.
 * That list is added to the session-wide AppState data, the live category count is saved through
 * the activity's preferences editor, and the raw response is merged into the liveStreams entry of
 * AppState.AllDataMap, with stream_id as the key-field argument. If anything throws, the streams
 * this call added are removed again. refreshStreamList runs in every case, including a null
 * response.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

public final class LiveStreamResponseListener implements Response.Listener {
    public final EpgCategoryActivity activity;

    public LiveStreamResponseListener(EpgCategoryActivity epgCategoryActivity) {
        this.activity = epgCategoryActivity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String response = (String) obj;
        EpgCategoryActivity epgCategoryActivity = this.activity;
        if (response != null) {
            // Remembered so a failure can drop exactly the entries this response added, while
            // earlier ones stay.
            int sizeBefore = epgCategoryActivity.streams.size();
            try {
                // An empty body adds nothing; a body that is not a JSON array throws in the
                // JSONArray constructor and goes to the catch.
                if (!response.isEmpty()) {
                    JSONArray streamArray = new JSONArray(response);
                    for (int i = 0; i < streamArray.length(); i++) {
                        JSONObject streamJson = streamArray.getJSONObject(i);
                        int num = streamJson.optInt("num");
                        String name = streamJson.optString("name");
                        // Every field is read with opt*, so a missing key defaults to 0 or "" and
                        // does not abandon the whole response.
                        String streamType = streamJson.optString("stream_type");
                        int streamId = streamJson.optInt("stream_id");
                        String streamIcon = streamJson.optString("stream_icon");
                        int categoryId = streamJson.optInt("category_id");
                        String added = streamJson.optString("added");
                        String epgChannelId = streamJson.optString("epg_channel_id");
                        int customSid = streamJson.optInt("custom_sid");
                        String tvArchive = streamJson.optString("tv_archive");
                        String directSource = streamJson.optString("direct_source");
                        String tvArchiveDuration = streamJson.optString("tv_archive_duration");
                        // Apostrophes are stripped from names, so "Kid's TV" becomes "Kids TV".
                        if (name.contains("'")) {
                            epgCategoryActivity.streams.add(new LiveStreamGetterSetter(num, name.replaceAll("'", ""), streamType, streamId, streamIcon, added, categoryId, tvArchive, customSid, epgChannelId, tvArchiveDuration, directSource));
                        } else {
                            epgCategoryActivity.streams.add(new LiveStreamGetterSetter(num, name, streamType, streamId, streamIcon, added, categoryId, tvArchive, customSid, epgChannelId, tvArchiveDuration, directSource));
                        }
                    }
                    // The session list is fetched, the whole streams list is appended, and the
                    // result is stored back through the setter.
                    List liveStreamGetterSetters = AppState.AllData.getLiveStreamGetterSetters();
                    liveStreamGetterSetters.addAll(epgCategoryActivity.streams);
                    AppState.AllData.setLiveStreamGetterSetters(liveStreamGetterSetters);
                    SharedPreferences.Editor editor = epgCategoryActivity.editor;
                    // The editor is created lazily from the LPTV_PREF preferences and cached on
                    // the activity for later responses.
                    if (editor == null) {
                        editor = epgCategoryActivity.getSharedPreferences("LPTV_PREF", 0).edit();
                        epgCategoryActivity.editor = editor;
                    }
                    KtUtil.Companion.setLiveCategoriesCount(editor, epgCategoryActivity.username, AppState.AllData.getLiveCategoryGetterSetters(epgCategoryActivity), AppState.AllData.getLiveStreamGetterSetters());
                    AppState.AllDataMap.put("liveStreams", FileUtils.mergeJsonStreams(epgCategoryActivity, AppState.AllDataMap, "liveStreams", response, "stream_id"));
                    // The screen keeps its own copy, apart from the session list it was merged into.
                    epgCategoryActivity.streams = new ArrayList(epgCategoryActivity.streams);
                }
            } catch (Exception e) {
                Log.e("LiveStreamResponse", "Could not parse live streams", e);
                // For example, with 10 streams before and a failure on the fifth element, entries
                // 10 to 13 are removed and the list is back to 10.
                if (epgCategoryActivity.streams.size() > sizeBefore) {
                    epgCategoryActivity.streams.subList(sizeBefore, epgCategoryActivity.streams.size()).clear();
                }
            }
        }
        // Runs after success, after failure and after a null response alike.
        epgCategoryActivity.refreshStreamList();
    }
}
