package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the live screen's short EPG (now/next) request. loadShortEpg has already cleared the
 * list, so the overlay shows no programme; the failure is only logged.
 */
public final class ShortEpgErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error prints as "null" here, without throwing.
        Log.w("ChannelLiveActivity", "Short EPG request failed: " + error);
    }
}
