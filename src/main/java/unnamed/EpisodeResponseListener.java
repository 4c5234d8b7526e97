/*
 * Volley success callback for an episode request. It parses the JSON body and copies the episodes
 * of the activity's selected season, or of all seasons, into the activity's episodeList. It then
 * builds a five-column grid adapter and shows it. Each season key maps to an array of episode
 * objects, and each episode object must carry an "info" object. Once the list is shown it may be
 * re-sorted by the "episodeSort" preference, and the adapter is notified again. A JSONException
 * ends parsing and shows a short toast; episodes added before the failure stay in the list, and no
 * adapter is built in that call.
 */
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

public final class EpisodeResponseListener implements Response.Listener {
    public final EpisodeActivity activity;
    /**
     * Category stored in every EpisodeGetterSetter built here; it is not taken from the response.
     */
    public final int categoryId;

    public EpisodeResponseListener(EpisodeActivity episodeActivity, int categoryId) {
        this.activity = episodeActivity;
        this.categoryId = categoryId;
    }

    @Override
    public final void onResponse(Object response) {
        EpisodeActivity episodeActivity = this.activity;
        String body = (String) response;
        // A null or empty body does nothing: no list change, no adapter and no toast, and the
        // progress bar is left as it is.
        if (body != null && !body.isEmpty()) {
            JSONException error;
            try {
                // getJSONObject throws JSONException if "episodes" is missing or is not an object,
                // which jumps straight to the toast.
                JSONObject episodes = new JSONObject(body).getJSONObject("episodes");
                // Season keys are read as they come ("1", "2", "4", ...); seasons need not be
                // consecutive.
                Iterator<String> seasonKeys = episodes.keys();
                while (seasonKeys.hasNext()) {
                    String seasonKey = seasonKeys.next();
                    JSONArray seasonEpisodes = episodes.getJSONArray(seasonKey);
                    // Keys must be integer strings, because parseInt runs for every key, even when
                    // every season is selected.
                    int seasonNumber = Integer.parseInt(seasonKey);
                    // Read on each pass, so the activity's season must be set before the response
                    // arrives.
                    int selectedSeason = episodeActivity.season;
                    // 500 selects the episodes of every season
                    if (selectedSeason == 500) {
                        for (int episodeIndex = 0; episodeIndex < seasonEpisodes.length(); episodeIndex++) {
                            JSONObject episode = seasonEpisodes.getJSONObject(episodeIndex);
                            // optInt and optString return defaults (0 for ints) for missing keys
                            // instead of throwing, so absent fields never abort the parse.
                            int episodeId = episode.optInt("id");
                            String title = episode.optString("title");
                            // The stored season comes from the episode's own field, not from the
                            // map key, so with season 500 each item keeps its real season.
                            int season = episode.optInt("season");
                            String containerExtension = episode.optString("container_extension");
                            episode.optString("added");
                            episode.optString("direct_source");
                            episode.optInt("custom_sid");
                            // Unlike the opt reads, getJSONObject throws when "info" is missing,
                            // which aborts the whole parse at this episode.
                            JSONObject info = episode.getJSONObject("info");
                            String kinopoiskUrl = info.optString("kinopoisk_url");
                            int tmdbId = info.optInt("tmdb_id");
                            info.optString("name");
                            info.optString("o_name");
                            String coverBig = info.optString("cover_big");
                            String movieImage = info.optString("movie_image");
                            info.optString("releasedate");
                            info.optString("episode_run_time");
                            info.optString("youtube_trailer");
                            info.optString("director");
                            info.optString("actors");
                            info.optString("cast");
                            info.optString("description");
                            info.optString("plot");
                            info.optString("age");
                            info.optString("mpaa_rating");
                            info.optString("rating_count_kinopoisk");
                            info.optString("country");
                            info.optString("genre");
                            info.optString("duration_secs");
                            info.optString("duration");
                            info.optString("bitrate");
                            info.optString("rating");
                            info.optInt("custom_sid");
                            info.optString("added");
                            info.optInt("season");
                            info.optString("direct_source");
                            // Each item gets -1 as its first argument and this listener's
                            // categoryId. Items are appended to the existing list, which this code
                            // never clears.
                            episodeActivity.episodeList.add(new EpisodeGetterSetter(-1, episodeId, title, kinopoiskUrl, tmdbId, coverBig, movieImage, season, this.categoryId, containerExtension));
                        }
                    } else if (seasonNumber == selectedSeason) {
                        int episodeIndex = 0;
                        while (episodeIndex < seasonEpisodes.length()) {
                            JSONObject episode = seasonEpisodes.getJSONObject(episodeIndex);
                            int episodeId = episode.optInt("id");
                            String title = episode.optString("title");
                            int season = episode.optInt("season");
                            String containerExtension = episode.optString("container_extension");
                            episode.optString("added");
                            episode.optString("direct_source");
                            episode.optInt("custom_sid");
                            JSONObject info = episode.getJSONObject("info");
                            String kinopoiskUrl = info.optString("kinopoisk_url");
                            int tmdbId = info.optInt("tmdb_id");
                            info.optString("name");
                            info.optString("o_name");
                            String coverBig = info.optString("cover_big");
                            String movieImage = info.optString("movie_image");
                            info.optString("releasedate");
                            info.optString("episode_run_time");
                            info.optString("youtube_trailer");
                            info.optString("director");
                            info.optString("actors");
                            info.optString("cast");
                            info.optString("description");
                            info.optString("plot");
                            info.optString("age");
                            info.optString("mpaa_rating");
                            info.optString("rating_count_kinopoisk");
                            info.optString("country");
                            info.optString("genre");
                            info.optString("duration_secs");
                            info.optString("duration");
                            info.optString("bitrate");
                            info.optString("rating");
                            info.optInt("custom_sid");
                            info.optString("added");
                            info.optInt("season");
                            info.optString("direct_source");
                            // Built exactly as in the all-seasons branch, so both branches produce
                            // the same item for a given episode.
                            episodeActivity.episodeList.add(new EpisodeGetterSetter(-1, episodeId, title, kinopoiskUrl, tmdbId, coverBig, movieImage, season, this.categoryId, containerExtension));
                            episodeIndex++;
                        }
                    }
                }
                // A new adapter replaces any earlier one on every successful parse, even when no
                // key matched and the list is empty.
                episodeActivity.adapter = new EpisodeAdapter(episodeActivity, episodeActivity.episodeList, "grid", episodeActivity, episodeActivity);
                // Five columns, whatever the screen size or TV mode.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(episodeActivity, 5);
                episodeActivity.recyclerView.setLayoutManager(gridLayoutManager);
                episodeActivity.recyclerView.setAdapter(episodeActivity.adapter);
                episodeActivity.recyclerView.setNestedScrollingEnabled(false);
                // Only when not running on TV is the grid made non-focusable; on TV its
                // focusability is left unchanged.
                if (!AppState.isRunningOnTv) {
                    episodeActivity.recyclerView.setFocusable(false);
                }
                // Notified before any sort, so the server order is drawn first and a sort below
                // triggers a second notify.
                episodeActivity.adapter.notifyDataSetChanged();
                episodeActivity.progressBar.setVisibility(View.GONE);
                // The preference is read up to three times. Normal, A-Z and Z-A each sort the list
                // in place with a different SortComparator mode and notify again. Any other value,
                // including the missing-key default, keeps the server order.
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
            } catch (JSONException e) {
                error = e;
            }
            error.toString();
            // Reached only from the catch. "Failed" and the message are joined with no separator,
            // so a missing info object gives a toast such as "FailedNo value for info".
            Toast.makeText(episodeActivity, "Failed" + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
