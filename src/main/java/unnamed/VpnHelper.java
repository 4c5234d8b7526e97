package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check of the dashboard tiles: content screens open only while the device is online.
 * The tiles share one instance, made with a kind that names the dashboard.
 */
public final class VpnHelper {
    public final int kind;

    public VpnHelper(int kind) {
        this.kind = kind;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline. A network that is still connecting
        // counts as available.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnectedOrConnecting();
    }
}
