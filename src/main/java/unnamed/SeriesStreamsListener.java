/*
 * Parses the full series list returned to SeriesCategoryActivity and stores it in
 * AppState.AllData. It then records per-category counts, a total count, the raw response cache and
 * a loaded flag. Finally it closes the progress dialog and loads streams for category -1. Every
 * failure ends the same way: an empty body, a null body or any parse error hides the dialog's
 * progress, shows its content, dismisses the dialog and displays a network-error toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

public final class SeriesStreamsListener implements Response.Listener<String> {
    public final SeriesCategoryActivity activity;

    public SeriesStreamsListener(SeriesCategoryActivity seriesCategoryActivity) {
        this.activity = seriesCategoryActivity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(String response) {
        String backdropPath;
        SeriesCategoryActivity seriesCategoryActivity = this.activity;
        ArrayList streams = new ArrayList();
        try {
        // An empty body takes the error path without touching cached data. A null body throws here
        // and reaches the catch, with the same visible result.
        if (response.isEmpty()) {
            seriesCategoryActivity.alertProgress.setVisibility(View.GONE);
            seriesCategoryActivity.alertContent.setVisibility(View.VISIBLE);
            SeriesCategoryActivity.dismissAlertDialog(seriesCategoryActivity);
            Toast.makeText(seriesCategoryActivity, seriesCategoryActivity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
            return;
        }
            JSONArray items = new JSONArray(response);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // get throws when category_id is absent, which fails the whole response. A JSON
                // null prints as "null" and, like an empty string, just skips that item.
                String categoryIdText = item.get("category_id").toString();
                if (!categoryIdText.isEmpty() && !categoryIdText.equals("null")) {
                    // A non-numeric id such as "12a" throws NumberFormatException and also fails
                    // the whole response, while "12" becomes 12.
                    int categoryId = Integer.parseInt(categoryIdText);
                    int num = item.optInt("num");
                    String name = item.optString("name");
                    int seriesId = item.optInt("series_id");
                    String cover = item.optString("cover");
                    String plot = item.optString("plot");
                    String cast = item.optString("cast");
                    String director = item.optString("director");
                    String genre = item.optString("genre");
                    String releaseDate = item.optString("releaseDate");
                    String lastModified = item.optString("last_modified");
                    String rating = item.optString("rating");
                    String rating5Based = item.optString("rating_5based");
                    String youtubeTrailer = item.optString("youtube_trailer");
                    String episodeRunTime = item.optString("episode_run_time");
                    // backdrop_path may be an array or a plain string
                    try {
                        JSONArray backdropArray = item.optJSONArray("backdrop_path");
                        // An array is kept as its JSON text, for example ["a.jpg"]; otherwise the
                        // plain string, or an empty default, is used.
                        backdropPath = backdropArray != null ? backdropArray.toString() : item.optString("backdrop_path", "");
                    } catch (Exception ignored) {
                        backdropPath = item.optString("backdrop_path", "");
                    }
                    // When any of the five text fields holds an apostrophe, all five have their
                    // apostrophes removed. Removing from a field that has none leaves it
                    // unchanged, so both branches store apostrophe-free text in those fields.
                    if (name.contains("'") || plot.contains("'") || cast.contains("'") || director.contains("'") || genre.contains("'")) {
                        streams.add(new SeriesStreamsGetterSetter(num, name.replaceAll("'", ""), seriesId, cover, plot.replaceAll("'", ""), cast.replaceAll("'", ""), director.replaceAll("'", ""), genre.replaceAll("'", ""), releaseDate, lastModified, rating, rating5Based, backdropPath, youtubeTrailer, episodeRunTime, categoryId));
                    } else {
                        streams.add(new SeriesStreamsGetterSetter(num, name, seriesId, cover, plot, cast, director, genre, releaseDate, lastModified, rating, rating5Based, backdropPath, youtubeTrailer, episodeRunTime, categoryId));
                    }
                }
            }
            AppState.AllData.setSeriesStreamsGetterSetters(streams);
            // Counts are computed from the freshly stored list, so the setter call above must run
            // first.
            KtUtil.Companion.setSeriesCategoriesCount(SeriesCategoryActivity.getPrefsEditor(seriesCategoryActivity), seriesCategoryActivity.username, AppState.AllData.getSeriesCategoryGetterSetters(seriesCategoryActivity), AppState.AllData.getSeriesStreamsGetterSetters());
            // The total is saved as text, for example "340" for 340 kept items; skipped items are
            // not counted.
            SeriesCategoryActivity.getPrefsEditor(seriesCategoryActivity).putString("seriesCount", "" + streams.size()).apply();
            // The raw response is cached rather than the filtered list, so skipped items still
            // appear in the cache.
            FileUtils.writeCache(seriesCategoryActivity, "seriesStreams", response);
            SeriesCategoryActivity.getPrefsEditor(seriesCategoryActivity).putBoolean("isSeriesAllLoaded", true).apply();
            seriesCategoryActivity.alertProgress.setVisibility(View.GONE);
            seriesCategoryActivity.alertContent.setVisibility(View.VISIBLE);
            SeriesCategoryActivity.dismissAlertDialog(seriesCategoryActivity);
            seriesCategoryActivity.loaderProgress.setVisibility(View.VISIBLE);
            seriesCategoryActivity.loadStreams(-1, true);
        } catch (Exception e) {
            seriesCategoryActivity.alertProgress.setVisibility(View.GONE);
            seriesCategoryActivity.alertContent.setVisibility(View.VISIBLE);
            SeriesCategoryActivity.dismissAlertDialog(seriesCategoryActivity);
            Toast.makeText(seriesCategoryActivity, seriesCategoryActivity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
        }
    }
}
