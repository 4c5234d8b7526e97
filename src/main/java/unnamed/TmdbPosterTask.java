/*
 * Background job that looks up a poster URL for one title through the TMDB search API and records
 * the outcome in the resolver's cache. It waits briefly and searches movies or TV. It takes the
 * poster from the first of up to three results that has one. It stores either the full image URL
 * or the marker and persists the cache. A found URL is then posted to the callback on the main
 * handler. Non-200 responses and exceptions leave the cache untouched.
 */
package unnamed;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TmdbPosterTask implements Runnable {
    public final String apiKey;
    public final ImageLoadCallback callback;
    public final String cacheKey;
    public final String mediaType;
    public final String query;

    public final ImageUrlResolver manager;



    public TmdbPosterTask(ImageUrlResolver imageUrlResolver, String key, String type, String apiKey, String query, ImageLoadCallback cb) {
        this.manager = imageUrlResolver; this.cacheKey = key; this.mediaType = type; this.apiKey = apiKey; this.query = query; this.callback = cb;
    }

    @Override
    public final void run() {
        String key = cacheKey;
        String type = mediaType;
        String apiKey = this.apiKey;
        String query = this.query;
        ImageUrlResolver manager = this.manager;
        try {
            // A 350 ms pause comes before each request. An interrupt restores the thread's flag
            // and ends the job with no request made.
            Thread.sleep(350);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            manager.markFailed(key);
            return;
        }

        // Any type other than exactly movie searches TV. For example, movie maps to /search/movie
        // and series maps to /search/tv.
        String endpoint = type.equals("movie") ? "movie" : "tv";
        String urlStr;
        try {
            // The query is URL-encoded as UTF-8, so spaces and symbols survive. For example, "The
            // Office" becomes "The+Office".
            String encodedQuery = URLEncoder.encode(query, "UTF-8");
            urlStr = "https://api.themoviedb.org/3/search/" + endpoint +
                    "?api_key=" + apiKey + "&query=" + encodedQuery;
        } catch (Exception e) {
            manager.markFailed(key);
            return;
        }
        String posterUrl = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setRequestMethod("GET");
            // Connect and read each time out after 10 seconds. A timeout reaches the generic catch
            // and is only logged.
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(10_000);

            int responseCode = conn.getResponseCode();
            // Only HTTP 200 writes to the cache. Other codes are logged and leave the key
            // uncached.
            if (responseCode == 200) {
                String body = ImageUrlResolver.readStream(conn);
                JSONObject json = new JSONObject(body);
                JSONArray results = json.optJSONArray("results");

                if (results != null && results.length() > 0) {
                    // Try up to 3 results to find one with a valid poster
                    for (int i = 0; i < Math.min(results.length(), 3); i++) {
                        JSONObject item = results.getJSONObject(i);
                        // optString maps a missing key to the empty fallback and a JSON null to
                        // the string "null", so both checks skip results that have no poster.
                        String posterPath = item.optString("poster_path", "");
                        if (!posterPath.isEmpty() && !posterPath.equals("null")) {
                            posterUrl = "https://image.tmdb.org/t/p/w500" + posterPath;
                            break;
                        }
                    }
                }

                // Cache the result; "__NONE__" marks a title without a poster
                if (posterUrl != null) {
                    manager.cache.put(key, posterUrl);
                } else {
                    manager.cache.put(key, "__NONE__");
                }
                // The cache is persisted after every 200 response, whether or not a poster was
                // found.
                manager.save();

                if (posterUrl != null) {
                    final String finalUrl = posterUrl;
                    final ImageLoadCallback cb = callback;
                    // The callback runs on the main handler through a DelayedRunnable carrying the
                    // URL. Nothing is posted when the marker was stored.
                    manager.mainHandler.post(new DelayedRunnable(cb, finalUrl));
                }
            } else {
                Log.w("TmdbManager", "TMDB API returned " + responseCode + " for " + key);
            }
        } catch (Exception e) {
            // Network, read and JSON errors are logged with the key and swallowed.
            Log.e("TmdbManager", "TMDB fetch error for " + key + ": " + e.getMessage());
        } finally {
            if (conn != null) conn.disconnect();
            // Called on every exit path, success included
            manager.markFailed(key);
        }
    }
}
