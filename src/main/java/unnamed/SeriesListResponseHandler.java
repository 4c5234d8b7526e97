/*
 * Handles a series-list response for SeriesCategoryActivity: it parses the JSON array into
 * SeriesStreamsGetterSetter entries added to the activity's streams list, merges new series into
 * the app-wide list by series_id, refreshes stored counts and the cached raw JSON, then updates
 * filters, adapter, sort order and empty-state text. Mode -1 hides the genre and actor filters;
 * any other mode builds them from the loaded streams. A failure anywhere inside the try falls back
 * to showing whatever streams already holds.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

public final class SeriesListResponseHandler implements Response.Listener {

    public final int mode;
    public final SeriesCategoryActivity activity;

    public SeriesListResponseHandler(SeriesCategoryActivity activity, int i) {

        this.activity = activity;
        this.mode = i;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast sits outside the try, so a response that is not a String throws out of the
        // method instead of reaching the fallback at the end.
        String string = (String) obj;
        SeriesCategoryActivity seriesCategoryActivity = this.activity;

        try {
            // A null or empty body skips parsing and merging but still runs the UI refresh below
            // with the current streams.
            if (string != null && !string.isEmpty()) {
                JSONArray jsonArray = new JSONArray(string);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int seriesId = 0;

                    // get throws when category_id is absent, and parseInt throws for text such as
                    // "abc"; either ends the whole parse in the outer catch, keeping entries added
                    // so far. A JSON null reads as the text "null" and only skips this entry.
                    String categoryIdText = jsonObject.get("category_id").toString();
                    if (!categoryIdText.isEmpty() && !categoryIdText.equals("null")) {
                        int categoryId = Integer.parseInt(categoryIdText);
                        
                        // The opt getters return 0 or an empty string for absent fields, so
                        // missing details never fail an entry.
                        int num = jsonObject.optInt("num");
                        String name = jsonObject.optString("name");
                        seriesId = jsonObject.optInt("series_id");
                        String cover = jsonObject.optString("cover");
                        String plot = jsonObject.optString("plot");
                        String cast = jsonObject.optString("cast");
                        String director = jsonObject.optString("director");
                        String genre = jsonObject.optString("genre");
                        String releaseDate = jsonObject.optString("releaseDate");
                        String lastModified = jsonObject.optString("last_modified");
                        String rating = jsonObject.optString("rating");
                        String rating5Based = jsonObject.optString("rating_5based");
                        String youtubeTrailer = jsonObject.optString("youtube_trailer");
                        String episodeRunTime = jsonObject.optString("episode_run_time");
                        
                        String backdropPath;
                        // backdrop_path can arrive as an array or as a single string; an array is
                        // kept as its JSON text, such as ["a.jpg"].
                        try {
                            JSONArray backdropArray = jsonObject.optJSONArray("backdrop_path");
                            if (backdropArray != null) {
                                backdropPath = backdropArray.toString();
                            } else {
                                backdropPath = jsonObject.optString("backdrop_path", "");
                            }
                        } catch (Exception e) {
                            backdropPath = jsonObject.optString("backdrop_path", "");
                        }
                        String backdrop = backdropPath;
                        // When any of these five text fields has an apostrophe, apostrophes are
                        // stripped from all five, so name "Grey's" becomes "Greys"; the other
                        // fields keep theirs.
                        if (name.contains("'") || plot.contains("'") || cast.contains("'") || director.contains("'") || genre.contains("'")) {
                            seriesCategoryActivity.streams.add(new SeriesStreamsGetterSetter(num, name.replaceAll("'", ""), seriesId, cover, plot.replaceAll("'", ""), cast.replaceAll("'", ""), director.replaceAll("'", ""), genre.replaceAll("'", ""), releaseDate, lastModified, rating, rating5Based, backdrop, youtubeTrailer, episodeRunTime, categoryId));
                        } else {
                            seriesCategoryActivity.streams.add(new SeriesStreamsGetterSetter(num, name, seriesId, cover, plot, cast, director, genre, releaseDate, lastModified, rating, rating5Based, backdrop, youtubeTrailer, episodeRunTime, categoryId));
                        }
                    }
                }
                List<SeriesStreamsGetterSetter> seriesStreams = AppState.AllData.getSeriesStreamsGetterSetters();
                // Seeded with the ids already present in the shared list.
                HashSet hashSet = new HashSet();
                Iterator it = seriesStreams.iterator();
                while (it.hasNext()) {
                    hashSet.add(((SeriesStreamsGetterSetter) it.next()).getSeries_id());
                }
                // Append only series not already stored
                Iterator<SeriesStreamsGetterSetter> it2 = seriesCategoryActivity.streams.iterator();
                while (it2.hasNext()) {
                    SeriesStreamsGetterSetter next = it2.next();
                    // add returns false for an id already seen, including a repeat within this
                    // same response, so the first entry per series_id wins.
                    if (hashSet.add(next.getSeries_id())) {
                        seriesStreams.add(next);
                    }
                }
                AppState.AllData.setSeriesStreamsGetterSetters(seriesStreams);
                // Category counts are recomputed from the merged list, so this must run after the
                // write-back above.
                KtUtil.Companion.setSeriesCategoriesCount(SeriesCategoryActivity.getPrefsEditor(seriesCategoryActivity), seriesCategoryActivity.username, AppState.AllData.getSeriesCategoryGetterSetters(seriesCategoryActivity), AppState.AllData.getSeriesStreamsGetterSetters());
                // Only when series are not loaded all at once are the total and latest-series
                // counts stored in preferences, as decimal strings.
                if (!AppSettings.Companion.getInstance(seriesCategoryActivity).isLoadAllAtOnce()) {
                    SeriesCategoryActivity.getPrefsEditor(seriesCategoryActivity).putString("seriesCount", "" + AppState.AllData.getSeriesStreamsGetterSetters().size()).apply();
                    List latestList = KtUtil.Companion.getLatestSeriesStreams(AppState.AllData.getSeriesStreamsGetterSetters());
                    AppState.AllData.setLatestSeriesStreamsGetterSetters(latestList);
                    SeriesCategoryActivity.getPrefsEditor(seriesCategoryActivity).putString("latestSeriesCount", "" + latestList.size()).apply();
                }
                // The raw response text is merged into the cached JSON kept under the key
                // seriesStreams, using series_id as the match field.
                String mergedStreams = FileUtils.mergeJsonStreams(seriesCategoryActivity, AppState.AllDataMap, "seriesStreams", string, "series_id");
                AppState.AllDataMap.put("seriesStreams", mergedStreams);
            }
            // Filter labels return to their prompts before the filter lists are rebuilt.
            seriesCategoryActivity.genresFilterText.setText(seriesCategoryActivity.getString(R.string.select_genre));
            seriesCategoryActivity.actorsFilterText.setText(seriesCategoryActivity.getString(R.string.select_actor));
            if (this.mode != -1) {
                // Filters come from this activity's streams only, not the shared list; each label
                // shows only when its list is non-empty, and the whole filter card hides when both
                // are empty.
                seriesCategoryActivity.genreFilters = FilterUtils.extractGenres(seriesCategoryActivity.streams);
                seriesCategoryActivity.actorFilters = FilterUtils.extractActors(seriesCategoryActivity.streams);
                if (!seriesCategoryActivity.genreFilters.isEmpty() || !seriesCategoryActivity.actorFilters.isEmpty()) {
                    if (seriesCategoryActivity.genreFilters.isEmpty()) {
                        seriesCategoryActivity.genresFilterText.setVisibility(View.GONE);
                    } else {
                        seriesCategoryActivity.genresFilterText.setVisibility(View.VISIBLE);
                    }
                    if (seriesCategoryActivity.actorFilters.isEmpty()) {
                        seriesCategoryActivity.actorsFilterText.setVisibility(View.GONE);
                    } else {
                        seriesCategoryActivity.actorsFilterText.setVisibility(View.VISIBLE);
                    }
                    seriesCategoryActivity.filterItemCard.setVisibility(View.VISIBLE);
                } else {
                    seriesCategoryActivity.filterLayout.setVisibility(View.GONE);
                    seriesCategoryActivity.filterItemCard.setVisibility(View.GONE);
                }
            } else {
                seriesCategoryActivity.filterLayout.setVisibility(View.GONE);
                seriesCategoryActivity.filterItemCard.setVisibility(View.GONE);
            }
            seriesCategoryActivity.updateNavFocus();
            // The adapter shows this same list and filters from it.
            seriesCategoryActivity.streamAdapter.setInfoList(seriesCategoryActivity.streams, false);
            // Scrolls to the top only when there is at least one row.
            if (!seriesCategoryActivity.streams.isEmpty()) {
                seriesCategoryActivity.channelRecycler.scrollToPosition(0);
            }
            seriesCategoryActivity.loaderProgress.setVisibility(View.GONE);

            // Sorting runs after the adapter has the list and works in place on that same list; a
            // missing or unknown seriesSort value leaves the response order.
            if (seriesCategoryActivity.settings.preferences.getString("seriesSort", "").equals("A-Z")) {
                Collections.sort(seriesCategoryActivity.streams, new SeriesSortComparator(15));
            } else if (seriesCategoryActivity.settings.preferences.getString("seriesSort", "").equals("Normal")) {
                Collections.sort(seriesCategoryActivity.streams, new SeriesSortComparator(16));
            } else if (seriesCategoryActivity.settings.preferences.getString("seriesSort", "").equals("Z-A")) {
                Collections.sort(seriesCategoryActivity.streams, new SeriesSortComparator(17));
            }
            try {
                // Refreshes the first four category rows; any exception here is ignored so the
                // empty-state text below is still set.
                seriesCategoryActivity.categoryAdapter.notifyItemRangeChanged(0, 4);
            } catch (Exception e2) {
            }
            if (!seriesCategoryActivity.streams.isEmpty()) {
                seriesCategoryActivity.noStreamText.setVisibility(View.GONE);
            } else {
                seriesCategoryActivity.noStreamText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e3) {
            // Fallback for any failure in the try: hides the progress loader and shows whatever
            // entries were added before it, without rebuilding the filters.
            seriesCategoryActivity.loaderProgress.setVisibility(View.GONE);
            seriesCategoryActivity.streamAdapter.setInfoList(seriesCategoryActivity.streams, false);
            if (!seriesCategoryActivity.streams.isEmpty()) {
                seriesCategoryActivity.noStreamText.setVisibility(View.GONE);
            } else {
                seriesCategoryActivity.noStreamText.setVisibility(View.VISIBLE);
            }
        }
    }
}
