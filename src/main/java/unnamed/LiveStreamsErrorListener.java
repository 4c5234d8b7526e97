package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.R;

public final class LiveStreamsErrorListener
        implements Response.ErrorListener {
    public final LiveStreamsTask host;
    /** The live screen, when the failed request was its category load; null otherwise. */
    public final ChannelLiveActivity liveActivity;

    public LiveStreamsErrorListener(LiveStreamsTask task) {
        this.host = task;
        this.liveActivity = null;
    }

    public LiveStreamsErrorListener(ChannelLiveActivity activity) {
        this.host = null;
        this.liveActivity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (liveActivity != null) {
            // The live screen's category stays empty, with its loader hidden.
            Toast.makeText(liveActivity, liveActivity.getString(R.string.error_reload_live_streams), Toast.LENGTH_SHORT).show();
            liveActivity.channelLoader.setVisibility(View.GONE);
            return;
        }
        LiveStreamsTask host = this.host;
        // After a failed request, the user sees a toast and the screen is told the load finished
        // with null streams.
        Toast.makeText(host.context,
                host.screen.getString(R.string.error_reload_live_streams), Toast.LENGTH_SHORT).show();
        host.screen.onStreamsLoaded(null);
    }
}
