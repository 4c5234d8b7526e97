package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.R;

/**
 * A failed panel request of the episode screen (its episode list or a problem report): the
 * spinner goes and a toast tells of the network error.
 */
public final class EpisodeFeedbackErrorListener implements Response.ErrorListener {
    public final EpisodeActivity activity;

    public EpisodeFeedbackErrorListener(EpisodeActivity activity) {
        this.activity = activity;
    }

    /**
     * The VolleyError is ignored, so a timeout and a server error show the same generic network
     * message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is hidden first so it does not stay up under the toast.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
    }
}
