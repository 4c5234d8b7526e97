/*
 * When the Volley request fails, logs the error message and still calls prepareApp on the splash
 * screen, so startup goes on without that response.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.SplashActivity;

public final class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("SplashActivity", "Latest Series API Error: " + error.getMessage());
        SplashActivity activity = this.activity;
        activity.prepareApp();
    }
}
