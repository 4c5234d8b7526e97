/*
 * Volley error listener for PlayerActivity that shows a short toast from
 * player_something_went_wrong each time a request fails.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;

public final class PlayerErrorListener implements Response.ErrorListener
{
    public final PlayerActivity activity;
    
    public PlayerErrorListener(final PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError error) {
        error.toString();
        final PlayerActivity activity = this.activity;
        // Every error shows the same fixed text, so no detail from the VolleyError reaches the
        // user.
        Toast.makeText(activity, activity.getString(R.string.player_something_went_wrong), Toast.LENGTH_SHORT).show();
    }
}
