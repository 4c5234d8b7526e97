package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.R;

import org.json.JSONObject;

/**
 * The panel's answer to a problem report sent from the season screen (SubmitClickListener 8):
 * the user is thanked, with the panel's own message when its JSON answer carries one.
 */
public final class SeasonFeedbackResponseListener implements Response.Listener<String> {
    public final SeasonActivity activity;

    public SeasonFeedbackResponseListener(SeasonActivity activity) {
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
