package unnamed;

import android.net.Uri;

import com.galvilix.player.CustomPlayerUI.PlayerActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs off the UI thread before an http(s) source is played: requests the URL with the player's
 * user agent, following redirects, and keeps the final Content-Type as the source's format, so a
 * stream served as HLS or DASH behind a plain URL plays with the right source. Then the player is
 * built on the UI thread; a failed request leaves the format as it was and the player reports the
 * error itself.
 */
public final class UrlResolverTask implements Runnable {
    public final PlayerActivity activity;
    public final String url;
    public final int kind;

    public UrlResolverTask(PlayerActivity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Stays null on any failure or non-2xx answer, so the format is left unchanged.
        String contentType = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // HttpURLConnection does not follow a redirect between http and https. Such an answer
            // stays a 3xx and gives no type.
            connection.setInstanceFollowRedirects(true);
            // Up to 8 s to connect and 15 s per read, so the player waits at most about that long
            // before it is built.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(15000);
            String userAgent = PrefsHolder.getInstance(activity).preferences.getString("userAgent", "");
            // A blank stored agent leaves the connection's default user agent.
            if (userAgent != null && !userAgent.trim().isEmpty()) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            // Only the headers are wanted; one byte keeps a live stream from being read.
            connection.setRequestProperty("Range", "bytes=0-0");
            int code = connection.getResponseCode();
            // An honoured range request answers 206, which falls inside this range.
            if (code >= 200 && code < 300) {
                contentType = connection.getContentType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on failure too, so no connection is left open.
                connection.disconnect();
            }
        }
        final String resolvedType = contentType;
        activity.runOnUiThread(() -> {
            // A player stopped while the request ran stays released until the next start.
            if (!activity.activityStarted) {
                return;
            }
            // The source may have changed while the request ran.
            Uri current = activity.settings.uri;
            if (resolvedType != null && current != null && url.equals(current.toString())) {
                // For example, "Application/vnd.apple.mpegURL; charset=UTF-8" becomes
                // "application/vnd.apple.mpegurl".
                String type = resolvedType.toLowerCase();
                int semicolon = type.indexOf(';');
                if (semicolon >= 0) type = type.substring(0, semicolon).trim();
                // Generic binary types say nothing about the container.
                if (type.contains("mpegurl") || type.contains("dash+xml") || type.startsWith("video/") || type.startsWith("audio/")) {
                    activity.settings.format = type;
                }
            }
            // Reached whether or not a type was found, so the player is always built while
            // started.
            activity.initializePlayer();
        });
    }
}
