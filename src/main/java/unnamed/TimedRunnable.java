package unnamed;

import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;

import java.util.Locale;

/**
 * The player's timed tasks; kind picks one. 0 ticks the detailed loading overlay once a second
 * (download speed from the bytes the transfer listener counted, buffered seconds, the last error
 * while retrying). 1 closes the no-connection dialog once the network is back and resumes
 * playback. 2 is the A-B loop check: past point B it seeks back to A, and it re-posts itself
 * while the loop runs.
 */
public final class TimedRunnable implements Runnable {
    public final PlayerActivity activity;
    public final int kind;

    public TimedRunnable(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlayerActivity activity = this.activity;
        // The player is a static field, read once per run, and may be null.
        SimpleExoPlayer player = PlayerActivity.player;
        switch (kind) {
            case 0: {
                // Once the overlay is gone or hidden, the tick stops re-posting itself and has to
                // be posted again to restart.
                if (activity.loadingInfoOverlay == null || activity.loadingInfoOverlay.getVisibility() != View.VISIBLE) {
                    return;
                }
                long now = System.currentTimeMillis();
                long bytes = activity.loadingElapsed.get();
                long elapsed = now - activity.loadingStart;
                // Bytes per second since the previous tick; a new load restarts the counter at 0.
                long previous = bytes >= activity.loadedBytes ? activity.loadedBytes : 0;
                // An elapsed time of zero gives 0 instead of a division by zero.
                activity.transferRate = elapsed > 0 ? (bytes - previous) * 1000.0 / elapsed : 0.0;
                activity.loadedBytes = bytes;
                activity.loadingStart = now;
                if (activity.speedText != null) {
                    activity.speedText.setText(activity.getString(R.string.player_loading_speed, formatRate(activity.transferRate)));
                }
                if (activity.bufferText != null) {
                    // A buffered position behind the playhead shows as 0. 2500 ms shows as 2.5
                    // seconds.
                    long bufferedMs = player == null ? 0 : Math.max(0, player.getBufferedPosition() - player.getCurrentPosition());
                    activity.bufferText.setText(activity.getString(R.string.player_loading_buffer, bufferedMs / 1000.0));
                }
                // The retry line is made visible here but never hidden here.
                if (activity.errorText != null && activity.lastError != null && (activity.errorCount > 0 || activity.retryCount > 0)) {
                    activity.errorText.setText(activity.getString(R.string.player_loading_retry, activity.retryCount, activity.lastError.getMessage()));
                    activity.errorText.setVisibility(View.VISIBLE);
                }
                activity.loadingHandler.postDelayed(this, 1000);
                return;
            }
            case 1: {
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    activity.getWindow().getDecorView().setSystemUiVisibility(4871);
                    // The offline path paused through syncControllerPlayback; the same call plays
                    // again.
                    if (player != null && !player.isPlaying()) {
                        activity.syncControllerPlayback();
                    }
                }
                return;
            }
            default: {
                // When the loop ends or the player is gone, nothing is re-posted and the check
                // stops.
                if (player == null || activity.abLoopState != 2) {
                    return;
                }
                if (activity.pointB != C.TIME_UNSET && player.getCurrentPosition() >= activity.pointB) {
                    player.seekTo(activity.pointA);
                }
                activity.postSeekRunnable();
            }
        }
    }

    /**
     * Bytes per second as KB/s, or MB/s from 1000 KB/s.
     */
    public static String formatRate(double bytesPerSecond) {
        // Example: 512000 B/s is 500 KB/s and shows as "500 KB/s". 1024000 B/s is 1000 KB/s and
        // shows as "1.0 MB/s".
        double kb = bytesPerSecond / 1024.0;
        return kb >= 1000 ? String.format(Locale.US, "%.1f MB/s", kb / 1024.0) : String.format(Locale.US, "%.0f KB/s", kb);
    }
}
