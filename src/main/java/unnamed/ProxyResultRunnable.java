package unnamed;

import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;

/**
 * Answer of a proxy's Test (kind 1), back on the UI thread: whether its host and port took a TCP
 * connection.
 */
public final class ProxyResultRunnable implements Runnable {
    /**
     * Stored but not read here; the message depends only on reachable.
     */
    public final int kind;
    public final ProxyManagerActivity activity;
    public final boolean reachable;

    public ProxyResultRunnable(int kind, ProxyManagerActivity activity, boolean reachable) {
        this.kind = kind;
        this.activity = activity;
        this.reachable = reachable;
    }

    @Override
    public void run() {
        // The result arrives after the test finishes, so the screen may already be closing; then
        // no toast is shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Toast.makeText(activity, activity.getString(reachable ? R.string.proxy_test_ok : R.string.proxy_test_failed),
                Toast.LENGTH_SHORT).show();
    }
}
