package unnamed;

import com.galvilix.player.vpnFiles.IKEv2ConnectionActivity;
import com.galvilix.player.vpnFiles.IKEv2Manager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Background work of the IKEv2 connection screen: kind 0 starts the selected profile (the state
 * then arrives as a broadcast; a failure is shown by ActionRunnable 10), kind 1 looks up the
 * public address shown while connected (ActionRunnable 11; a failed lookup leaves it as it is).
 */
public final class ConnectRunnable implements Runnable {
    public final IKEv2ConnectionActivity activity;
    public final int kind;

    /**
     * Instances run off the UI thread, so results reach the screen only through runOnUiThread.
     */
    public ConnectRunnable(IKEv2ConnectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 does the address lookup.
        if (kind == 0) {
            try {
                IKEv2Manager.getInstance(activity).connect(activity.profile);
            } catch (Exception e) {
                activity.runOnUiThread(new ActionRunnable(10, activity, e));
            }
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://api.ipify.org").openConnection();
            // Connecting and each read give up after 5 seconds, and the catch below swallows the
            // timeout.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            String address;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                // Only the first line of the reply is taken as the address.
                address = reader.readLine();
            } finally {
                connection.disconnect();
            }
            // An empty or missing reply, like a network error, leaves the shown address as it is.
            if (address != null && !address.isEmpty()) {
                activity.runOnUiThread(new ActionRunnable(11, activity, address));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
