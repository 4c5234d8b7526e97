package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.R;

import org.json.JSONObject;

/**
 * The panel's answer to a problem report (SubmitClickListener 1, 3, 7 and 8: a live channel, an
 * episode, a movie, a season): the user is thanked, with the panel's own message when its JSON
 * answer carries one.
 */
public final class FeedbackResponseListener implements Response.Listener<String> {
    public final Context activity;

    public FeedbackResponseListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String message = null;
        try {
            // With a null fallback, a missing "message" key gives null. An answer that is not JSON
            // throws, and message stays null.
            message = new JSONObject(response).optString("message", null);
        } catch (Exception notJson) {
            // A plain answer gets the app's own thanks.
        }
        // An empty message also falls back to the stock thanks, so the toast is never blank.
        if (message == null || message.isEmpty()) {
            message = activity.getString(R.string.live_feedback_sent);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
