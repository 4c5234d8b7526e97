package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Adapter.EpisodeAdapter;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;

import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener that fills the activity's episode list from a JSON body, builds the episode grid
 * and applies the saved sort order.
 */
public final class EpisodeResponseListener implements Response.Listener {
    public final EpisodeActivity activity;
    public final int categoryId;

    public EpisodeResponseListener(EpisodeActivity episodeActivity, int i) {
        this.activity = episodeActivity;
        this.categoryId = i;
    }

    @Override
    public final void onResponse(Object obj) {
        EpisodeActivity episodeActivity = this.activity;
        // The listener is untyped, so the body is cast to String; a null or empty body is ignored
        // with no toast and no UI change.
        String str = (String) obj;
        if (str != null && !str.isEmpty()) {
            JSONException jSONException;
            try {
                // Episodes are grouped under "episodes" by season keys; a missing "episodes"
                // object throws JSONException and ends in the failure toast.
                JSONObject jSONObject = new JSONObject(str).getJSONObject("episodes");
                // Season keys are read as they come ("1", "2", "4", ...); seasons need not be
                // consecutive.
                Iterator<String> seasonKeys = jSONObject.keys();
                while (seasonKeys.hasNext()) {
                    String seasonKey = seasonKeys.next();
                    JSONArray jSONArray = jSONObject.getJSONArray(seasonKey);
                    int i2 = Integer.parseInt(seasonKey);
                    int i = episodeActivity.season;
                    // 500 selects the episodes of every season
                    if (i == 500) {
                        // Every episode of this season is added; the id, title, season and
                        // container_extension come from the episode object itself.
                        for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                            JSONObject jSONObject3 = jSONArray.getJSONObject(i4);
                            int optInt = jSONObject3.optInt("id");
                            String optString = jSONObject3.optString("title");
                            int optInt2 = jSONObject3.optInt("season");
                            String optString2 = jSONObject3.optString("container_extension");
                            // These optString/optInt results are discarded; they read the fields
                            // without storing anything.
                            jSONObject3.optString("added");
                            jSONObject3.optString("direct_source");
                            jSONObject3.optInt("custom_sid");
                            // getJSONObject throws when "info" is missing, so one episode without
                            // it aborts the whole list with the failure toast, and episodes
                            // already added stay in the list.
                            JSONObject jSONObject4 = jSONObject3.getJSONObject("info");
                            String optString3 = jSONObject4.optString("kinopoisk_url");
                            int optInt5 = jSONObject4.optInt("tmdb_id");
                            jSONObject4.optString("name");
                            jSONObject4.optString("o_name");
                            String optString9 = jSONObject4.optString("cover_big");
                            String optString10 = jSONObject4.optString("movie_image");
                            jSONObject4.optString("releasedate");
                            jSONObject4.optString("episode_run_time");
                            jSONObject4.optString("youtube_trailer");
                            jSONObject4.optString("director");
                            jSONObject4.optString("actors");
                            jSONObject4.optString("cast");
                            jSONObject4.optString("description");
                            jSONObject4.optString("plot");
                            jSONObject4.optString("age");
                            jSONObject4.optString("mpaa_rating");
                            jSONObject4.optString("rating_count_kinopoisk");
                            jSONObject4.optString("country");
                            jSONObject4.optString("genre");
                            jSONObject4.optString("duration_secs");
                            jSONObject4.optString("duration");
                            jSONObject4.optString("bitrate");
                            jSONObject4.optString("rating");
                            jSONObject4.optInt("custom_sid");
                            jSONObject4.optString("added");
                            jSONObject4.optInt("season");
                            jSONObject4.optString("direct_source");
                            // The leading -1 and the category id of this listener are passed the
                            // same way for every episode.
                            episodeActivity.episodeList.add(new EpisodeGetterSetter(-1, optInt, optString, optString3, optInt5, optString9, optString10, optInt2, this.categoryId, optString2));
                        }
                    } else if (i2 == i) {
                        int i5 = 0;
                        while (i5 < jSONArray.length()) {
                            JSONObject jSONObject5 = jSONArray.getJSONObject(i5);
                            int optInt3 = jSONObject5.optInt("id");
                            String optString4 = jSONObject5.optString("title");
                            int optInt4 = jSONObject5.optInt("season");
                            String optString5 = jSONObject5.optString("container_extension");
                            jSONObject5.optString("added");
                            jSONObject5.optString("direct_source");
                            jSONObject5.optInt("custom_sid");
                            JSONObject jSONObject6 = jSONObject5.getJSONObject("info");
                            String optString6 = jSONObject6.optString("kinopoisk_url");
                            int optInt6 = jSONObject6.optInt("tmdb_id");
                            jSONObject6.optString("name");
                            jSONObject6.optString("o_name");
                            String optString7 = jSONObject6.optString("cover_big");
                            String optString8 = jSONObject6.optString("movie_image");
                            jSONObject6.optString("releasedate");
                            jSONObject6.optString("episode_run_time");
                            jSONObject6.optString("youtube_trailer");
                            jSONObject6.optString("director");
                            jSONObject6.optString("actors");
                            jSONObject6.optString("cast");
                            jSONObject6.optString("description");
                            jSONObject6.optString("plot");
                            jSONObject6.optString("age");
                            jSONObject6.optString("mpaa_rating");
                            jSONObject6.optString("rating_count_kinopoisk");
                            jSONObject6.optString("country");
                            jSONObject6.optString("genre");
                            jSONObject6.optString("duration_secs");
                            jSONObject6.optString("duration");
                            jSONObject6.optString("bitrate");
                            jSONObject6.optString("rating");
                            jSONObject6.optInt("custom_sid");
                            jSONObject6.optString("added");
                            jSONObject6.optInt("season");
                            jSONObject6.optString("direct_source");
                            // Entries are appended to the existing list, so a second response for
                            // the same activity adds duplicates.
                            episodeActivity.episodeList.add(new EpisodeGetterSetter(-1, optInt3, optString4, optString6, optInt6, optString7, optString8, optInt4, this.categoryId, optString5));
                            i5++;
                        }
                    }
                }
                // A new adapter is built on every response and wraps the activity's shared episode
                // list.
                episodeActivity.adapter = new EpisodeAdapter(episodeActivity, episodeActivity.episodeList, "grid", episodeActivity, episodeActivity);
                // Grid of five columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(episodeActivity, 5);
                episodeActivity.recyclerView.setLayoutManager(gridLayoutManager);
                episodeActivity.recyclerView.setAdapter(episodeActivity.adapter);
                episodeActivity.recyclerView.setNestedScrollingEnabled(false);
                // Without focus navigation the grid itself takes no focus.
                if (!AppState.isRunningOnTv) {
                    episodeActivity.recyclerView.setFocusable(false);
                }
                episodeActivity.adapter.notifyDataSetChanged();
                // 8 is View.GONE: the loader is hidden once parsing succeeds.
                episodeActivity.progressBar.setVisibility(View.GONE);
                // Sorting happens after the adapter is attached, so it is followed by another
                // notifyDataSetChanged; any other preference value, including the "" default,
                // keeps the server order.
                if (PrefsHolder.getInstance(episodeActivity).preferences.getString("episodeSort", "").equals("Normal")) {
                    Collections.sort(episodeActivity.episodeList, new SortComparator(26));
                    episodeActivity.adapter.notifyDataSetChanged();
                    return;
                } else if (PrefsHolder.getInstance(episodeActivity).preferences.getString("episodeSort", "").equals("A-Z")) {
                    Collections.sort(episodeActivity.episodeList, new SortComparator(27));
                    episodeActivity.adapter.notifyDataSetChanged();
                    return;
                } else if (PrefsHolder.getInstance(episodeActivity).preferences.getString("episodeSort", "").equals("Z-A")) {
                    Collections.sort(episodeActivity.episodeList, new SortComparator(28));
                    episodeActivity.adapter.notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
            } catch (JSONException e4) {
                jSONException = e4;
            }
            // The exception text is added straight after "Failed" with no separator.
            jSONException.toString();
            Toast.makeText(episodeActivity, "Failed" + jSONException.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
