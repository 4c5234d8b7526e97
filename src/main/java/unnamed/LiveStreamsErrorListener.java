package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.R;

public final class LiveStreamsErrorListener
        implements Response.ErrorListener {
    public final LiveStreamsTask host;

    public LiveStreamsErrorListener(LiveStreamsTask task) {
        this.host = task;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        LiveStreamsTask host = this.host;
        // After a failed request, the user sees a toast and the screen is told the load finished
        // with null streams.
        Toast.makeText(host.context,
                host.screen.getString(R.string.error_reload_live_streams), Toast.LENGTH_SHORT).show();
        host.screen.onStreamsLoaded(null);
    }
}
