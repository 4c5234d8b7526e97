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

/**
 * Parses a live-stream JSON array, merges it into the session, persists it and refreshes the list.
 */
public final class LiveStreamResponseListener implements Response.Listener {
    public final EpgCategoryActivity activity;

    public LiveStreamResponseListener(EpgCategoryActivity epgCategoryActivity) {
        this.activity = epgCategoryActivity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String str = (String) obj;
        EpgCategoryActivity epgCategoryActivity = this.activity;
        if (str != null) {
            int sizeBefore = epgCategoryActivity.streams.size();
            try {
                // An empty body is skipped with no change, but the list is still refreshed below.
                if (!str.isEmpty()) {
                    JSONArray jSONArray = new JSONArray(str);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        int optInt = jSONObject.optInt("num");
                        String optString = jSONObject.optString("name");
                        // Every field is read with opt*, so a missing key defaults to 0 or "" and
                        // does not abandon the whole response.
                        String string = jSONObject.optString("stream_type");
                        int i2 = jSONObject.optInt("stream_id");
                        String string2 = jSONObject.optString("stream_icon");
                        int optInt2 = jSONObject.optInt("category_id");
                        String string3 = jSONObject.optString("added");
                        String optString2 = jSONObject.optString("epg_channel_id");
                        int optInt3 = jSONObject.optInt("custom_sid");
                        String string4 = jSONObject.optString("tv_archive");
                        String optString3 = jSONObject.optString("direct_source");
                        String string5 = jSONObject.optString("tv_archive_duration");
                        // Apostrophes are stripped from names, e.g. "Kid's TV" becomes "Kids TV".
                        if (optString.contains("'")) {
                            epgCategoryActivity.streams.add(new LiveStreamGetterSetter(optInt, optString.replaceAll("'", ""), string, i2, string2, string3, optInt2, string4, optInt3, optString2, string5, optString3));
                        } else {
                            epgCategoryActivity.streams.add(new LiveStreamGetterSetter(optInt, optString, string, i2, string2, string3, optInt2, string4, optInt3, optString2, string5, optString3));
                        }
                    }
                    List liveStreamGetterSetters = AppState.AllData.getLiveStreamGetterSetters();
                    // Appended to the session list, not replacing it, so repeated responses can
                    // duplicate entries.
                    liveStreamGetterSetters.addAll(epgCategoryActivity.streams);
                    AppState.AllData.setLiveStreamGetterSetters(liveStreamGetterSetters);
                    SharedPreferences.Editor editor = epgCategoryActivity.editor;
                    if (editor == null) {
                        editor = epgCategoryActivity.getSharedPreferences("LPTV_PREF", 0).edit();
                        epgCategoryActivity.editor = editor;
                    }
                    KtUtil.Companion.setLiveCategoriesCount(editor, epgCategoryActivity.username, AppState.AllData.getLiveCategoryGetterSetters(epgCategoryActivity), AppState.AllData.getLiveStreamGetterSetters());
                    AppState.AllDataMap.put("liveStreams", FileUtils.mergeJsonStreams(epgCategoryActivity, AppState.AllDataMap, "liveStreams", str, "stream_id"));
                    // The screen keeps its own copy, apart from the session list it was merged into.
                    epgCategoryActivity.streams = new ArrayList(epgCategoryActivity.streams);
                }
            } catch (Exception e) {
                Log.e("LiveStreamResponse", "Could not parse live streams", e);
                if (epgCategoryActivity.streams.size() > sizeBefore) {
                    epgCategoryActivity.streams.subList(sizeBefore, epgCategoryActivity.streams.size()).clear();
                }
            }
        }
        epgCategoryActivity.refreshStreamList();
    }
}
