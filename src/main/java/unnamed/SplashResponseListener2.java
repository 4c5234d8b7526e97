/*
 * Volley listener that stores a string response under "liveEpg" in the shared data map and then
 * lets the splash activity proceed.
 */
package unnamed;

import com.android.volley.Response;
import com.galvilix.player.Activities.SplashActivity;

public final class SplashResponseListener2 implements Response.Listener
{
    public final SplashActivity activity;

    public SplashResponseListener2(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object o) {
        // The cast sits outside the try, so only a failure in put or in the first proceed reaches
        // the fallback.
        final String s = (String)o;
        final SplashActivity activity = this.activity;
        try {
            AppState.AllDataMap.put("liveEpg", s);
            SplashActivity.proceed(activity);
        }
        catch (Exception ex) {
            // On failure the message is read and discarded, and proceed runs again so the splash
            // still moves on.
            ex.getMessage();
            SplashActivity.proceed(activity);
        }
    }
}
