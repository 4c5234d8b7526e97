/*
 * Handles the reloaded series info. Any answer hides the loader, and an empty one gives the
 * server-down toast. Otherwise the "episodes" object goes to SeasonActivity.populateEpisodes,
 * followed in order by the resume button, the season selection and the hero focus.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The get_series_info answer of SeasonActivity.reloadSeriesInfo: the episodes are grouped by
 * season again, the resume button follows, and the selected season's episodes are shown.
 */
public final class SeriesReloadListener implements Response.Listener<String> {
    public final SeasonActivity activity;
    public final int seriesId;

    public SeriesReloadListener(SeasonActivity activity, int seriesId) {
        this.activity = activity;
        this.seriesId = seriesId;
    }

    @Override
    public void onResponse(String response) {
        activity.loader.setVisibility(View.GONE);
        if (response == null || response.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.server_down_error), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A missing "episodes" key or malformed JSON throws JSONException, which is only
            // logged. The screen then keeps its previous episodes, with the loader already hidden.
            JSONObject episodes = new JSONObject(response).getJSONObject("episodes");
            SeasonActivity.populateEpisodes(activity, episodes, activity.catId);
            activity.updateResumeButton();
            // Selecting the stored season again shows that season from the regrouped episodes.
            activity.onSeasonItemClick(activity.seasaonId);
            SeasonActivity.scheduleHeroFocusIfUnwatched(activity);
        } catch (JSONException e) {
            Log.e("EXCEPTION", String.valueOf(e.getMessage()));
        }
    }
}
