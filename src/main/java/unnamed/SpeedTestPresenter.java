/*
 * Runs as its own thread, started by the click listener after it resets the readouts. run waits
 * for the activity's speedTester and gives up when it found no connection. It then pings each
 * distinct server candidate, keeps the fastest, and times a download and an upload against it.
 * Every UI change is posted through mainHandler as a numbered SpeedTestUiUpdater state or a
 * lambda, since views may only be touched on the main thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galvilix.player.Activities.SpeetTestActivity;
import com.galvilix.player.Activities.SplashActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * One speed test against the provider's servers, run off the main thread: the server candidates
 * of the configuration are pinged and the fastest is kept, then the channel list is downloaded
 * from it and a block of data is sent to it, each timed; the readouts and the gauge follow on the
 * main thread through SpeedTestUiUpdater.
 */
public final class SpeedTestPresenter extends Thread {
    public final Object host;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SpeedTestPresenter(SpeetTestActivity activity) {
        this.host = activity;
    }

    @Override
    public final void run() {
        SpeetTestActivity activity = (SpeetTestActivity) host;
        SpeedTestThread preparation = activity.speedTester;
        try {
            if (preparation != null) {
                // Waits at most five seconds. An interrupt ends run without posting any state.
                preparation.join(5000L);
            }
        } catch (InterruptedException e) {
            return;
        }
        if (preparation == null || !preparation.hasConnection) {
            mainHandler.post(new SpeedTestUiUpdater(this, 2));
            return;
        }
        mainHandler.post(new SpeedTestUiUpdater(this, 1));
        AppSettings settings = AppSettings.Companion.getInstance(activity.getApplicationContext());
        ArrayList<String> candidates = new ArrayList<>();
        String stored = ((SharedPreferences) settings.prefs).getString("burl_candidates", "");
        // Stored candidates win over the configured server URL. "a, b,a" gives [a, b]: each part
        // is trimmed, and only its first occurrence is kept.
        for (String candidate : (stored.isEmpty() ? settings.getServerUrl() : stored).split(",")) {
            if (!candidate.trim().isEmpty() && !candidates.contains(candidate.trim())) {
                candidates.add(candidate.trim());
            }
        }
        String best = null;
        long bestPing = Long.MAX_VALUE;
        for (String candidate : candidates) {
            long ping = SplashActivity.measureLatency(candidate);
            // A negative ping is skipped. The strict comparison lets an earlier candidate win a
            // tie.
            if (ping >= 0 && ping < bestPing) {
                bestPing = ping;
                best = candidate;
            }
        }
        if (best == null) {
            mainHandler.post(new SpeedTestUiUpdater(this, 3));
            return;
        }
        // An effectively final copy, so the lambda can capture it.
        final long shownPing = bestPing;
        mainHandler.post(() -> activity.pingText.setText(String.valueOf(shownPing)));
        mainHandler.post(new SpeedTestUiUpdater(this, 4));

        SharedPreferences account = AppPrefs.getInstance(activity).prefs;
        String base = best + "/player_api.php?username=" + Uri.encode(account.getString("username", ""))
                + "&password=" + Uri.encode(account.getString("password", ""));
        // The download reads the whole live stream list. The upload posts to the bare player_api
        // URL with the saved account's encoded credentials.
        double download = downloadMbps(base + "&action=get_live_streams");
        showSpeed(download, true);
        double upload = uploadMbps(base);
        showSpeed(upload, false);
        mainHandler.post(new SpeedTestUiUpdater(this, 0));
    }

    private void showSpeed(double mbps, boolean download) {
        SpeetTestActivity activity = (SpeetTestActivity) host;
        // A failure (-1) shows "0" and puts the gauge at zero. Locale.US keeps a decimal point, so
        // 12.3456 shows as "12.35".
        String text = mbps < 0 ? "0" : String.format(java.util.Locale.US, "%.2f", mbps);
        mainHandler.post(() -> {
            (download ? activity.downloadText : activity.uploadText).setText(text);
            activity.barImage.setRotation(SpeetTestActivity.speedToAngle(activity, Math.max(mbps, 0)));
        });
    }

    /** Megabits per second of reading the whole answer of the URL; -1 when it fails. */
    public static double downloadMbps(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // getInputStream opens the connection, so the time includes the connection setup and
            // the server's reply as well as the transfer.
            long start = System.nanoTime();
            long bytes = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes += read;
                }
            }
            return toMbps(bytes, System.nanoTime() - start);
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Megabits per second of sending one megabyte to the URL; -1 when it fails. */
    public static double uploadMbps(String url) {
        HttpURLConnection connection = null;
        try {
            // One mebibyte (1,048,576 bytes) of random data, which compression on the way should
            // not shrink.
            byte[] block = new byte[1024 * 1024];
            new Random().nextBytes(block);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            // A fixed length sets Content-Length and streams the body without buffering it all
            // first.
            connection.setFixedLengthStreamingMode(block.length);
            long start = System.nanoTime();
            try (OutputStream out = connection.getOutputStream()) {
                out.write(block);
            }
            // The answer code ends the exchange; the server may refuse the data, but it was sent.
            connection.getResponseCode();
            return toMbps(block.length, System.nanoTime() - start);
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static double toMbps(long bytes, long nanos) {
        // 1,048,576 bytes in 2 s gives 8.389 megabits / 2 = 4.19 Mbps. A zero or negative duration
        // gives 0 instead of dividing by zero.
        return nanos <= 0 ? 0 : (bytes * 8.0 / 1_000_000.0) / (nanos / 1_000_000_000.0);
    }
}
