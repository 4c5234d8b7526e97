package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.galvilix.player.Activities.SplashActivity;

/**
 * The splash intro video cannot play: it is skipped, and startup goes on as after the video.
 */
public final class SplashVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final SplashActivity activity;
    public final VideoView videoView;

    public SplashVideoErrorListener(SplashActivity activity, VideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        // Stopping first ends the failed playback before the view is hidden.
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        activity.iv_logo_center.setVisibility(View.VISIBLE);
        // Same guard as on completion: the startup steps run only while the activity is alive.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.checkAppVersion();
            activity.continueStartup();
        }
        // Handled here, so the player shows no error dialog of its own.
        return true;
    }
}
