package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.R;

/**
 * The answer to the live screen's reload of one uncompressed guide source (its reload button): the
 * XMLTV text goes to refreshEpgSource, which parses and stores it; a failed download ends the
 * reload and says so.
 */
public final class EpgRequestListener implements Response.Listener<String>, Response.ErrorListener {
    public final ChannelLiveActivity activity;
    public final EpgSource source;

    public EpgRequestListener(ChannelLiveActivity activity, EpgSource source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onResponse(String response) {
        // Only the error path calls onEpgReloaded here; on success the whole text is handed over
        // as it came.
        activity.refreshEpgSource(source, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Called before the toast, so the reload is ended even though nothing was downloaded.
        activity.onEpgReloaded(source.getName());
        Toast.makeText(activity, activity.getString(R.string.player_epg_download_failed), Toast.LENGTH_SHORT).show();
    }
}
