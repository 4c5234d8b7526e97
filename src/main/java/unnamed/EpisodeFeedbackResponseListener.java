package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.R;

import org.json.JSONObject;

/**
 * The panel's answer to a problem report about an episode (SubmitClickListener 3): the user is
 * thanked, with the panel's own message when its JSON answer carries one.
 */
public final class EpisodeFeedbackResponseListener implements Response.Listener<String> {
    public final EpisodeActivity activity;

    public EpisodeFeedbackResponseListener(EpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String message = null;
        try {
            message = new JSONObject(response).optString("message", null);
        } catch (Exception notJson) {
            // A plain answer gets the app's own thanks.
        }
        if (message == null || message.isEmpty()) {
            message = activity.getString(R.string.live_feedback_sent);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
