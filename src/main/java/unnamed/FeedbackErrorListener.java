package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.R;

/**
 * A problem report about a live channel or a movie that did not reach the panel
 * (SubmitClickListener 1 and 7): a toast tells of the network error, so the user can send it again.
 */
public final class FeedbackErrorListener implements Response.ErrorListener {
    public final Context activity;

    public FeedbackErrorListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error's own detail is never shown; every failure gets the same generic network
        // message.
        Toast.makeText(activity, activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
    }
}
