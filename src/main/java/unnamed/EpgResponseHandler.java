/*
 * Receives the Volley result of an EPG request for the dashboard fragment. On success, a non-empty
 * body is parsed into the shared live EPG data and a copy of that map is saved under the name
 * liveEpg; on error, a reload toast is shown. Either way, the fragment's loading flag is cleared,
 * its progress view is hidden if present and its counts are refreshed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.R;

import java.util.HashMap;
import com.galvilix.player.utility.FileUtils;

public final class EpgResponseHandler implements Response.Listener, Response.ErrorListener {
    public final Context context;
    public final MainDashboardFragment fragment;

    public EpgResponseHandler(MainDashboardFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        MainDashboardFragment fragment = this.fragment;
        Context context = this.context;

        String sc = fragment.getString(R.string.error_reload_epg);
        Toast.makeText(context, sc, Toast.LENGTH_SHORT).show();
        fragment.epgLoading = false;
        if (fragment.epgProgress != null) {
            fragment.epgProgress.setVisibility(View.GONE);
        }
        fragment.updateCounts();
    }

    @Override
    public void onResponse(Object object) {
        Context context = this.context;
        // The listener is raw, so the body is cast; a null or empty body skips parsing and saving.
        String resp = (String) object;
        MainDashboardFragment self = this.fragment;

        try {
            if (resp != null && !resp.isEmpty()) {

                MainDashboardFragment.parseEpg(context, resp);

                // A HashMap copy is written rather than the shared map itself.
                FileUtils.saveObjectToFile(context, "liveEpg", new HashMap<>(AppState.AllData.getFullLiveEpgMap()));

            }
        } catch (Exception e) {

        }

        // Parse or save failures are swallowed above, so this cleanup runs on every response.
        self.epgLoading = false;
        if (self.epgProgress != null) {
            self.epgProgress.setVisibility(View.GONE);
        }
        self.updateCounts();
    }
}
