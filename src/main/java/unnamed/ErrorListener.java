package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.R;

/**
 * A failed get_vod_streams request of the movie screen: the spinner goes and the empty grid says
 * that the server did not answer.
 */
public final class ErrorListener implements Response.ErrorListener {
    public final MovieStreamActivity activity;

    public ErrorListener(MovieStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.setVisibility(View.GONE);
        // Passing null to setMovies resets the grid along with the spinner before the message is
        // shown.
        activity.streamAdapter.setMovies(null, false, false);
        activity.tvNoStreamFound.setText(activity.getString(R.string.server_down_error));
        activity.tvNoStreamFound.setVisibility(View.VISIBLE);
        // The same message appears both as grid text and as a toast.
        Toast.makeText(activity, activity.getString(R.string.server_down_error), Toast.LENGTH_SHORT).show();
    }
}
