/*
 * Volley success callback for the splash screen's movie-stream request: it stores the response
 * string in AppState.AllDataMap under "movieStreams", shows a loaded status and starts the
 * series-category request.
 */
package unnamed;

import com.android.volley.Response;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

public final class StreamsResponseListener2 implements Response.Listener {
    public final SplashActivity activity;

    public StreamsResponseListener2(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String str = (String) obj;

        SplashActivity splashActivity = this.activity;
        try {
            AppState.AllDataMap.put("movieStreams", str);
            splashActivity.txtApiNum.setText(splashActivity.getString(R.string.splash_movie_streams_loaded));
            SplashActivity.requestSeriesCategories(splashActivity);
        } catch (Exception e) {
            splashActivity.txtApiNum.setText(splashActivity.getString(R.string.splash_streams_error_format, e.getMessage()));
            e.getMessage();
            SplashActivity.requestSeriesCategories(splashActivity);
        }
    }
}
