package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.galvilix.player.Activities.SplashActivity;

/**
 * The splash intro video is ready: it plays once, in place of the centre logo.
 */
public final class SplashVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SplashActivity activity;

    public SplashVideoPreparedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Without looping, completion fires once at the end and startup goes on.
        player.setLooping(false);
        // INVISIBLE, not GONE, keeps the logo's space in the layout while the video plays.
        activity.iv_logo_center.setVisibility(View.INVISIBLE);
    }
}
