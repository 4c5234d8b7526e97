/*
 * Handles the series-info response for SeasonActivity. It builds one season entry per numeric key
 * of the "episodes" object, picks the first season after sorting, and then has the activity fill
 * in the episodes, the series details and the season list. At the end, the stored "seasonSort"
 * preference decides whether the list is re-sorted before the adapter is refreshed. Only
 * JSONException is caught; a null or empty body shows a server-down toast instead.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Adapter.SeasonAdapter;
import com.galvilix.player.GetterSetter.SeasonGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeasonInfoListener implements Response.Listener<String> {
    public final SeasonActivity activity;
    public final String query;
    public final int seasonId;
    public final String title;

    public SeasonInfoListener(SeasonActivity seasonActivity, int seasonId, String title, String query) {
        this.activity = seasonActivity;
        this.seasonId = seasonId;
        this.title = title;
        this.query = query;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(String response) {
        SeasonActivity seasonActivity = this.activity;
        if (response == null || response.isEmpty()) {
            Toast.makeText(seasonActivity, seasonActivity.getString(R.string.server_down_error), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject root = new JSONObject(response);
            JSONObject info = root.getJSONObject("info");
            info.optInt("category_id");
            JSONObject episodes = root.getJSONObject("episodes");
            seasonActivity.seasons = new ArrayList<>();
            Iterator<String> keys = episodes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // keys that are not season numbers are skipped
                try {
                    int seasonNumber = Integer.parseInt(key);
                    // The season's entry count is the length of its array. A numeric key holding
                    // anything other than an array throws JSONException, which abandons the whole
                    // update.
                    int length = episodes.getJSONArray(key).length();
                    // The first argument is always -1, and the third is this listener's seasonId
                    // field rather than the parsed key.
                    seasonActivity.seasons.add(
                            new SeasonGetterSetter(-1, seasonNumber, this.seasonId, length));
                } catch (NumberFormatException ignored) {
                }
            }
            // Sorting happens before the first entry is read, so the selected season is the first
            // one in this comparator's order. With no numeric keys, the previous seasaonId is
            // kept.
            Collections.sort(seasonActivity.seasons, new SortComparator(10));
            if (!seasonActivity.seasons.isEmpty()) {
                seasonActivity.seasaonId = seasonActivity.seasons.get(0).getSeason();
            }
            SeasonActivity.populateEpisodes(seasonActivity, episodes, this.seasonId);
            SeasonActivity.populateSeriesInfo(seasonActivity, info);
            seasonActivity.updateResumeButton();
            seasonActivity.seasaonAdapter =
                    new SeasonAdapter(
                            seasonActivity, seasonActivity.seasons, seasonActivity);
            seasonActivity.seasonRecycler.setAdapter(seasonActivity.seasaonAdapter);
            seasonActivity.loader.setVisibility(View.GONE);
            seasonActivity.reloadSeriesInfo(this.title, seasonActivity.seriesId, this.query);
            // Only "Normal", "A-Z" and "Z-A" refresh the adapter. "A-Z" repeats the comparator
            // used above, and "Z-A" uses SortComparator(9). A missing or different value leaves
            // the list as first sorted, with no notify.
            if (PrefsHolder.getInstance(seasonActivity)
                    .preferences.getString("seasonSort", "")
                    .equals("Normal")) {
                seasonActivity.seasaonAdapter.notifyDataSetChanged();
            } else if (PrefsHolder.getInstance(seasonActivity)
                    .preferences.getString("seasonSort", "")
                    .equals("A-Z")) {
                Collections.sort(seasonActivity.seasons, new SortComparator(10));
                seasonActivity.seasaonAdapter.notifyDataSetChanged();
            } else if (PrefsHolder.getInstance(seasonActivity)
                    .preferences.getString("seasonSort", "")
                    .equals("Z-A")) {
                Collections.sort(seasonActivity.seasons, new SortComparator(9));
                seasonActivity.seasaonAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Log.e("EXCEPTION", e.getMessage());
        }
    }
}
