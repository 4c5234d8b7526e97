/*
 * Click handler that only reads PlayerActivity's static loudnessEnhancer into a local; it changes
 * no view or player state.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;
import android.view.View;

import com.galvilix.player.CustomPlayerUI.PlayerActivity;

public final class PlayerGainClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
    }
}
