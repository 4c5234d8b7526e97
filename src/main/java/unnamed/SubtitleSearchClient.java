/*
 * Process-wide subtitle search helper reached through getInstance, which lazily creates one
 * instance under double-checked locking. init supplies the application context, a main-thread
 * Handler, a single-thread executor and a user agent built from the app label and version; these
 * are stored as Object fields and cast back where used. Static helpers build the URL-encoded
 * search query and choose a file id from a JSON result list. sendRequest performs one blocking
 * HTTP exchange, and the post helpers deliver callbacks on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executors;

import com.galvilix.player.utility.TmdbManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide client for subtitle search; init must run before any method that uses the context
 * or handler. The library-internal release that R8 merged into it is kept, out of the build, in
 * SubtitleSearchClientLibraryPart.
 */
public final class SubtitleSearchClient {

    /**
     * volatile makes the fully built client visible to threads that skip the lock in getInstance.
     */
    public static volatile SubtitleSearchClient instance;

    public boolean initialized;
    public Object appCtx;
    public Object executor;
    public Object handler;
    public Object userAgent;


    public static SubtitleSearchClient getInstance() {
        if (instance == null) {
            synchronized (SubtitleSearchClient.class) {
                // The second check under the lock stops two racing threads from each creating a
                // client.
                if (instance == null) {
                    SubtitleSearchClient client = new SubtitleSearchClient();
                    // Default user agent, kept if init cannot read the app label or version.
                    client.userAgent = "Sample Viewer v1.0";
                    client.initialized = false;
                    instance = client;
                }
            }
        }
        return instance;
    }

    // ── Init ────────────────────────────────────────────────────────────────

    public void init(Context context) {
        // Later calls return at once, so the context from the first call stays in use.
        if (initialized) return;
        appCtx = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
        try {
            Context ctx = (Context) appCtx;
            CharSequence appName = ctx.getApplicationInfo()
                    .loadLabel(ctx.getPackageManager());
            String version = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0).versionName;
            // Formed as the label, " v", then versionName; any lookup failure leaves the default,
            // and init still completes.
            userAgent = appName + " v" + version;
        } catch (Exception ignored) {
        }
        initialized = true;
    }

    public boolean isConfigured() {
        Context ctx = (Context) appCtx;
        boolean configured = false;
        // Before init there is no context, so the client reports unconfigured.
        if (ctx == null) return false;
        AppSettings settings = AppSettings.Companion.getInstance(ctx);
        SharedPreferences prefs = (SharedPreferences) settings.prefs;
        // Every condition must hold: os_firebase_active defaults to true, os_enabled to false, and
        // the API key, username and password must all be non-empty.
        if (prefs.getBoolean("os_firebase_active", true)
                && prefs.getBoolean("os_enabled", false)
                && settings.getApiKey().length() > 0) {
            String user = prefs.getString("os_username", "");
            if ((user == null ? "" : user).length() > 0) {
                String pass = prefs.getString("os_password", "");
                if ((pass == null ? "" : pass).length() > 0) {
                    configured = true;
                }
            }
        }
        return configured;
    }

    public File getSubtitleFile(String movieTitle, String language) {
        File dir = new File(((Context) appCtx).getCacheDir(), "opensubs");
        // Returns null when the cache subfolder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) return null;
        // Characters other than letters, digits and underscore become underscores: title "Movie:
        // Part 2" with language "en" gives "Movie__Part_2_en.srt".
        String safe = (movieTitle != null ? movieTitle : "sub")
                .replaceAll("[^a-zA-Z0-9_]", "_");
        return new File(dir, safe + "_" + language + ".srt");
    }

    // ── Query string ─────────────────────────────────────────────────────────

    public static String buildQuery(DownloadInfo2 info, String lang) {
        // info.description and info.subtitle get isEmpty calls when the ids before them are
        // absent, so they must not be null.
        StringBuilder qs = new StringBuilder();

        appendParam(qs, "languages", lang);

        boolean isEpisode = "episode".equals(info.title);
        String fileName = info.description;
        int genreId = info.type;
        int dateValue = info.width;
        int orderId = info.height;
        String imdbId = info.subtitle;

        // Episode example: type 42, width 2, height 5, lang "en" gives
        // "languages=en&parent_tmdb_id=42&season_number=2&episode_number=5".
        if (isEpisode) {
            // Season + episode query
            if (genreId > 0) {
                appendParam(qs, "parent_tmdb_id", String.valueOf(genreId));
            } else if (!fileName.isEmpty()) {
                appendParam(qs, "query", TmdbManager.cleanTitle(fileName));
            }
            if (dateValue > 0) appendParam(qs, "season_number", String.valueOf(dateValue));
            if (orderId > 0) appendParam(qs, "episode_number", String.valueOf(orderId));
        } else {
            // Movie query
            if (genreId > 0) {
                // A positive TMDB id wins over the IMDb id, which wins over the cleaned file name;
                // with none of them, only the language is sent.
                appendParam(qs, "tmdb_id", String.valueOf(genreId));
            } else if (!imdbId.isEmpty()) {
                // remove every "tt" from the IMDb id
                appendParam(qs, "imdb_id", imdbId.replace("tt", ""));
            } else if (!fileName.isEmpty()) {
                appendParam(qs, "query", TmdbManager.cleanTitle(fileName));
            }
        }
        return qs.toString();
    }

    public static void appendParam(StringBuilder sb, String key, String value) {
        // Null or empty values add nothing, and '&' goes in only between parameters, so the first
        // one has none.
        if (value == null || value.isEmpty()) return;
        try {
            if (sb.length() > 0) sb.append('&');
            // URLEncoder uses form encoding, so a space becomes '+'; the key is appended
            // unencoded.
            sb.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (Exception ignored) {
        }
    }

    // ── Pick best subtitle file_id from search results ────────────────────────

    public static int pickBestFileId(String body, String requestedLang) {
        // A null requestedLang or malformed JSON ends in the catch, so every failure returns -1,
        // as an empty result does.
        try {
            JSONArray data = new JSONObject(body).optJSONArray("data");
            if (data == null || data.length() == 0) return -1;

            int bestFileId = -1;
            long bestScore = Long.MIN_VALUE;

            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                JSONObject attrs = item.optJSONObject("attributes");
                if (attrs == null) continue;

                JSONArray files = attrs.optJSONArray("files");
                if (files == null || files.length() == 0) continue;
                // Only the first file of each result counts; items without a positive file_id are
                // skipped.
                int fileId = files.getJSONObject(0).optInt("file_id", -1);
                if (fileId <= 0) continue;

                int downloads = attrs.optInt("download_count", 0);
                String lang = attrs.optString("language", "");
                // The bonus puts language matches first: 10 downloads in the requested language
                // score 1,000,000,010 and beat 5,000 downloads in another language.
                long bonus = requestedLang.equalsIgnoreCase(lang) ? 1_000_000_000L : 0L;
                long score = bonus + downloads;

                // Strict comparison keeps the earlier item when scores are equal.
                if (score > bestScore) {
                    bestScore = score;
                    bestFileId = fileId;
                }
            }
            return bestFileId;
        } catch (Exception e) {
            Log.e("OpenSubtitlesManager", "pickBestFileId error", e);
            return -1;
        }
    }

    // ── Raw HTTP ─────────────────────────────────────────────────────────────

    public HttpResponse sendRequest(String method, String path,
                                    String apiKey, String token,
                                    String body) throws IOException {
        HttpURLConnection conn = null;
        try {
            // path must be a full URL; the call blocks for up to 15 seconds on connect and again
            // on each read, so it must run off the main thread.
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Api-Key", apiKey);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("User-Agent", (String) userAgent);
            if (token != null)
                conn.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.flush();
                os.close();
            }
            int code = conn.getResponseCode();
            // Non-2xx responses are read from the error stream, which may be null, leaving the
            // body empty.
            InputStream is = (code >= 200 && code < 300)
                    ? conn.getInputStream()
                    : conn.getErrorStream();
            StringBuilder sb = new StringBuilder();
            if (is != null) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) sb.append(line);
                reader.close();
            }
            return new HttpResponse(code, sb.toString(), 8);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    // ── Callback post helpers ───────────────────────────────────────────────

    public void postCallback(SubtitleCallback cb, String path) {
        // Null callbacks are ignored; others run later on the main thread through the Handler
        // created by init.
        if (cb == null) return;
        ((Handler) handler).post(new ActionRunnable(16, cb, path));
    }

    public void postResult(ValidationCallback cb, boolean ok, String msg) {
        if (cb == null) return;
        ((Handler) handler).post(new ResultRunnable(cb, ok, msg));
    }
}
