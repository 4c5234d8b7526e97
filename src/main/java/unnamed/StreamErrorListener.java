package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.R;

/**
 * A failed series request of the series screen, for one category or for the whole list asked
 * from the "load all series" prompt: the spinners go, the prompt closes and a toast tells of the
 * network error, as a failed answer does.
 */
public final class StreamErrorListener implements Response.ErrorListener {
    public final SeriesCategoryActivity activity;

    public StreamErrorListener(SeriesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hidden first, so the screen does not stay in a loading state after the failure.
        activity.loaderProgress.setVisibility(View.GONE);
        // Null when no load-all prompt has been built; when it has been, its content comes back in
        // place of its spinner.
        if (activity.alertProgress != null) {
            activity.alertProgress.setVisibility(View.GONE);
            activity.alertContent.setVisibility(View.VISIBLE);
        }
        SeriesCategoryActivity.dismissAlertDialog(activity);
        Toast.makeText(activity, activity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
    }
}
