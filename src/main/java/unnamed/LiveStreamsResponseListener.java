package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.R;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.KtUtil;

import java.util.ArrayList;

/**
 * Answer and error of the live stream list requested from the dashboard's load prompt. The list is
 * parsed, cached and counted, marked as fully loaded, and live TV opens; on an error the prompt
 * shows its buttons again with a message.
 */
public final class LiveStreamsResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final NewDashboardActivity activity;
    public final String username;

    public LiveStreamsResponseListener(NewDashboardActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public final void onResponse(String response) {
        // The answer can arrive after the dashboard has closed; then nothing is saved, counted or
        // opened.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The parser only fills the shared data, so it needs no dashboard page.
        MainDashboardFragment.parseLiveStreams(null, response);
        // Writes a copy of the parsed list under the file name "liveStreams".
        FileUtils.saveObjectToFile(activity, "liveStreams", new ArrayList<>(AppState.AllData.getLiveStreamGetterSetters()));
        KtUtil.Companion.setLiveCategoriesCount(NewDashboardActivity.getPrefsEditor(activity), username,
                AppState.AllData.getLiveCategoryGetterSetters(activity), AppState.AllData.getLiveStreamGetterSetters());
        // channelsCount is stored as text; isLiveAllLoaded marks the whole catalogue as present.
        NewDashboardActivity.getPrefsEditor(activity)
                .putString("channelsCount", String.valueOf(AppState.AllData.getLiveStreamGetterSetters().size()))
                .putBoolean("isLiveAllLoaded", true).apply();
        // The loading dialog closes before live TV opens.
        NewDashboardActivity.dismissLoadingDialog(activity);
        activity.startActivity(new Intent(activity, ChannelLiveActivity.class));
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Same guard for errors: a closed dashboard gets no toast or view changes.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.error_reload_live_streams), Toast.LENGTH_SHORT).show();
        // Hiding the progress bar and showing the content again brings back the prompt's buttons
        // for another try.
        activity.progressBar.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
