package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.galvilix.player.Activities.SplashActivity;

/**
 * The splash intro video has ended: it gives way to the logo, and startup goes on with the
 * version check and the next screen.
 */
public final class SplashVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;
    public final VideoView videoView;

    public SplashVideoCompletionListener(SplashActivity activity, VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // The views are switched even when the screen is closing.
        videoView.setVisibility(View.GONE);
        activity.iv_logo_center.setVisibility(View.VISIBLE);
        // Startup does not go on from a finishing or destroyed activity, so no next screen is
        // launched from it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.checkAppVersion();
        activity.continueStartup();
    }
}
