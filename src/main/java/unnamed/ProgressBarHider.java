/*
 * Tracks a ProgressBar placed in a container and a hide task run on a Handler; removeProgressView
 * clears showing, detaches and drops the bar, then cancels any pending hideTask.
 */
package unnamed;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public final class ProgressBarHider {
    public ViewGroup container;
    public ProgressBar progressBar;
    public boolean showing;
    public long intervalMillis = 1000L;
    public final Handler handler = new Handler();
    public final boolean enabled;
    public final DispatchRunnable hideTask;

    public ProgressBarHider() {
        this.enabled = true;
        this.hideTask = new DispatchRunnable(11, this);
    }

    public final void removeProgressView() {
        this.showing = false;
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            this.container.removeView(progressBar);
            this.progressBar = null;
        }
        // Cancellation runs even when no bar was attached, so a still-queued hideTask is dropped.
        this.handler.removeCallbacks(this.hideTask);
    }
}
