package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.R;

/**
 * A failed load of one category's live streams on the live screen (loadStreamsForCategory): the
 * user is told, and the category stays empty with its loader hidden. (The first commit also took
 * a LiveStreamsTask, a class that exists nowhere and that no caller passes.)
 */
public final class LiveStreamsErrorListener implements Response.ErrorListener {
    public final ChannelLiveActivity liveActivity;

    public LiveStreamsErrorListener(ChannelLiveActivity activity) {
        this.liveActivity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(liveActivity, liveActivity.getString(R.string.error_reload_live_streams), Toast.LENGTH_SHORT).show();
        liveActivity.channelLoader.setVisibility(View.GONE);
    }
}
