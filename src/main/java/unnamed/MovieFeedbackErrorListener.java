package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.R;

/**
 * A problem report about a movie that did not reach the panel (SubmitClickListener 7): a
 * toast tells of the network error, so the user can send it again.
 */
public final class MovieFeedbackErrorListener implements Response.ErrorListener {
    public final MovieStreamActivity activity;

    public MovieFeedbackErrorListener(MovieStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
    }
}
