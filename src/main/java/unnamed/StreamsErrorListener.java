package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.R;

/**
 * Failure of the get_live_streams request of the TV guide or catch-up screen: the error is shown
 * and the channel list is refreshed, which hides its loader and shows the empty message.
 */
public final class StreamsErrorListener implements Response.ErrorListener {
    public final Activity activity;

    /**
     * The two constructors limit the host to the two screens that the cast in onErrorResponse
     * handles.
     */
    public StreamsErrorListener(EpgCategoryActivity activity) {
        this.activity = activity;
    }

    public StreamsErrorListener(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.getString(R.string.error_reload_live_streams), Toast.LENGTH_SHORT).show();
        // Any host that is not the TV guide is the catch-up screen, because the constructors allow
        // no other.
        if (activity instanceof EpgCategoryActivity) {
            ((EpgCategoryActivity) activity).refreshStreamList();
        } else {
            ((CatchUpActivity) activity).refreshStreamList();
        }
    }
}
