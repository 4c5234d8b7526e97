package com.galvilix.player.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.AppSettings;

/**
 * On-demand image resolver for VOD (Movies/Series) and Series Episodes.
 *
 * Flow for VOD:
 *   check TMDB cache
 *     → cached: return TMDB poster instantly
 *     → not cached: return null → background TMDB search
 *       → found: cache + notify via callback
 *       → not found: cache as "__NONE__" (skip on future lookups)
 *
 * Flow for Series Episodes:
 *   getEpisodeImageUrl(show, season, episode) → check cache
 *     → cached: return per-episode still instantly
 *     → not cached: queue TMDB lookup ONCE per season (deduplicated)
 *       → find show's TMDB tv ID → fetch season episodes → cache all episodes
 *       → deliver requested episode's still via callback
 *
 * Persists results to file + loads synchronously on init.
 */
public class TmdbManager {
    /**
     * Cache keys are "type_id" (e.g. "movie_42"), "ep_SERIES_sN_eN" per episode, and
     * "tmdb_tv_id_SERIES" for a resolved TV id.
     */
    private static final String TAG = "TmdbManager";
    private static final String CACHE_KEY = "tmdb_cache";
    private static final String IMAGE_BASE = "https://image.tmdb.org/t/p/w500";
    /**
     * Marks a lookup that found nothing, so it is not searched again until clearCache. Callers
     * never receive this value; it is returned to them as null.
     */
    private static final String SENTINEL_NONE = "__NONE__";

    private static volatile TmdbManager instance;

    private Context appContext;
    private ExecutorService executor;
    private Handler mainHandler;

    // key = "movie_ID" or "tv_ID" or "ep_SERIES_s{season}_e{episode}" -> url; the main thread and
    // the executor both use it, so every access goes through the synchronized wrapper
    private Map<String, String> cache;

    // Track in-flight requests to avoid duplicate API calls
    private final Set<String> pendingKeys = new HashSet<>();

    // Throttle: delay in ms before each TMDB API call
    private static final long API_DELAY_MS = 350;

    /**
     * The executor and cache exist only after init. Lookups before then return null and queue
     * nothing.
     */
    private boolean initialized = false;
    private long lastSaveTime = 0;
    private static final long SAVE_INTERVAL_MS = 5000; // 5 seconds

    private TmdbManager() {}

    public static TmdbManager getInstance() {
        if (instance == null) {
            synchronized (TmdbManager.class) {
                if (instance == null) {
                    instance = new TmdbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Init — loads cached results from file SYNCHRONOUSLY.
     */
    public void init(Context context) {
        if (initialized) return;
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();

        @SuppressWarnings("unchecked")
        HashMap<String, String> loaded = (HashMap<String, String>) FileUtils.readObjectFromFile(appContext, CACHE_KEY);
        // A missing or unreadable file starts an empty cache rather than failing init.
        cache = Collections.synchronizedMap((loaded != null) ? loaded : new HashMap<>());
        initialized = true;
        Log.d(TAG, "Initialized with " + cache.size() + " cached entries");
    }

    /**
     * Callback interface — fired on MAIN THREAD when TMDB result is ready.
     */
    public interface TmdbCallback {
        void onImageReady(String newImageUrl);
    }

    /**
     * Returns the image URL to use immediately (non-blocking).
     * - If already resolved/cached: returns the TMDB URL instantly
     * - If not cached: returns null, then queues background search
     * - If item already has a URL: returns it as-is
     *
     * @param type         "movie" for a movie search, anything else searches TV
     * @param id           item id, used for the cache key
     * @param title        title (for TMDB search)
     * @param originalUrl  the URL the item currently has
     * @param callback     fired on main thread if TMDB image found (null = no callback needed)
     * @return             new URL to use immediately, or null if nothing available yet
     */
    public String getImageUrl(String type, int id, String title, String originalUrl, TmdbCallback callback) {
        // An existing http(s) URL always wins, so no cache lookup or network call is made for it.
        if (isValidUrl(originalUrl)) return originalUrl;
        if (!initialized || cache == null) return null;

        String cacheKey = type + "_" + id;

        // Already resolved — return immediately
        String cached = cache.get(cacheKey);
        if (cached != null) {
            // A sentinel hit returns null, the same result as "not yet known", but no new search
            // is queued.
            return SENTINEL_NONE.equals(cached) ? null : cached;
        }

        // Check if TMDB is enabled
        AppSettings pref = AppSettings.Companion.getInstance(appContext);
        if (!pref.isTmdbEnabled()) return null;

        // Already queued for background search
        synchronized (pendingKeys) {
            // The check and the add run under one lock, so concurrent callers for the same key
            // queue only one search. Later callers get null and no callback.
            if (pendingKeys.contains(cacheKey)) return null;
            pendingKeys.add(cacheKey);
        }

        // Get API key
        String apiKey = pref.getResolvedTmdbKey();

        // Clean title for search
        String cleanTitle = cleanTitle(title);
        // An empty cleaned title is cached as not found straight away, with no network call.
        if (cleanTitle.isEmpty()) {
            removePending(cacheKey);
            cache.put(cacheKey, SENTINEL_NONE);
            return null;
        }

        // Queue background search
        executor.submit(() -> {
            try {
                // Throttle API calls
                Thread.sleep(API_DELAY_MS);

                // Any type other than "movie" searches TV. The cache key still uses the given
                // type.
                String searchType = type.equals("movie") ? "movie" : "tv";
                String searchUrl = "https://api.themoviedb.org/3/search/" + searchType
                        + "?api_key=" + apiKey
                        + "&query=" + URLEncoder.encode(cleanTitle, "UTF-8");

                fetchTmdbSearch(searchUrl, cacheKey, callback);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                removePending(cacheKey);
            } catch (Exception e) {
                removePending(cacheKey);
            }
        });

        // The callback fires only if a poster is found. A miss or an error never invokes it.
        return null; // No URL yet — callback will deliver it
    }

    private void fetchTmdbSearch(String searchUrl, String cacheKey, TmdbCallback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(searchUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            int responseCode = conn.getResponseCode();
            // Only a 200 response writes to the cache. Other codes and exceptions leave the key
            // uncached, so the next call retries.
            if (responseCode == 200) {
                String response = readResponseBody(conn);
                JSONObject json = new JSONObject(response);
                JSONArray results = json.optJSONArray("results");

                String resultUrl = null;
                if (results != null && results.length() > 0) {
                    // Try up to first 3 results for a valid poster
                    for (int i = 0; i < Math.min(results.length(), 3); i++) {
                        String posterPath = results.getJSONObject(i).optString("poster_path", "");
                        // optString can return the literal text "null" for a JSON null, so that
                        // text is treated like an empty path.
                        if (!posterPath.isEmpty() && !posterPath.equals("null")) {
                            resultUrl = IMAGE_BASE + posterPath;
                            break;
                        }
                    }
                }

                if (resultUrl != null) {
                    cache.put(cacheKey, resultUrl);
                } else {
                    cache.put(cacheKey, SENTINEL_NONE);
                }
                saveCacheToDisk();

                // Fire callback on main thread
                if (resultUrl != null && callback != null) {
                    final String finalUrl = resultUrl;
                    mainHandler.post(() -> callback.onImageReady(finalUrl));
                }
            } else {
                Log.w(TAG, "TMDB API returned " + responseCode + " for " + cacheKey);
                // Don't cache errors — will retry next time
            }
        } catch (Exception e) {
            Log.e(TAG, "TMDB fetch error for " + cacheKey + ": " + e.getMessage());
            // Don't cache errors — will retry next time
        } finally {
            if (conn != null) conn.disconnect();
            // Clearing the pending key in finally lets a failed lookup be queued again later.
            removePending(cacheKey);
        }
    }

    // ==================== SERIES EPISODE IMAGE SUPPORT ====================

    /**
     * Get per-episode image for a series episode from TMDB.
     * Flow: check cache → return instantly if found, else queue background TMDB TV search.
     *
     * @param seriesId     the series id
     * @param seriesName   series name for TMDB search
     * @param seasonNum    episode's season number
     * @param episodeNum   episode number
     * @param originalUrl  current episode logo (used if already valid)
     * @param callback     fired on main thread when result is ready
     * @return the episode-specific URL, or null if pending
     */
    public String getEpisodeImageUrl(int seriesId, String seriesName, int seasonNum, int episodeNum,
                                     String originalUrl, TmdbCallback callback) {
        if (isValidUrl(originalUrl)) return originalUrl;
        if (!initialized || cache == null) return null;

        String epCacheKey = "ep_" + seriesId + "_s" + seasonNum + "_e" + episodeNum;

        // Already resolved for this exact episode
        String cached = cache.get(epCacheKey);
        if (cached != null) {
            return SENTINEL_NONE.equals(cached) ? null : cached;
        }

        AppSettings pref = AppSettings.Companion.getInstance(appContext);
        if (!pref.isTmdbEnabled()) return null;

        // Dedup: one TMDB search per SEASON, not per episode
        String seasonKey = "ep_season_" + seriesId + "_s" + seasonNum;
        synchronized (pendingKeys) {
            if (pendingKeys.contains(seasonKey)) return null; // already fetching this season
            pendingKeys.add(seasonKey);
        }

        String apiKey = pref.getResolvedTmdbKey();
        String cleanName = cleanTitle(seriesName);
        if (cleanName.isEmpty()) {
            removePending(seasonKey);
            // The sentinel is stored for this episode only. The season and TV id stay unresolved.
            cache.put(epCacheKey, SENTINEL_NONE);
            return null;
        }

        executor.submit(() -> {
            try {
                // Step 1: Find TMDB TV ID (cache it)
                String tvCacheKey = "tmdb_tv_id_" + seriesId;
                String tmdbTvId = cache.get(tvCacheKey);

                int tvId;
                if (tmdbTvId != null) {
                    // A show that earlier had no TMDB match marks this episode as not found
                    // without another search.
                    if (SENTINEL_NONE.equals(tmdbTvId)) {
                        cache.put(epCacheKey, SENTINEL_NONE);
                        saveCacheToDisk();
                        return;
                    }
                    tvId = Integer.parseInt(tmdbTvId);
                } else {
                    Thread.sleep(API_DELAY_MS);
                    tvId = searchTmdbTvId(apiKey, cleanName);
                    // -2 is a non-200 response or an error: nothing is cached, so a later lookup
                    // tries again. -1 means no result and is cached as not found for the whole show.
                    if (tvId == -2) return;
                    if (tvId == -1) {
                        cache.put(tvCacheKey, SENTINEL_NONE);
                        cache.put(epCacheKey, SENTINEL_NONE);
                        saveCacheToDisk();
                        return;
                    }
                    // The TV id is cached in memory here. It reaches disk only with the next save
                    // that gets past the interval check.
                    cache.put(tvCacheKey, String.valueOf(tvId));
                }

                // Step 2: Fetch ALL episodes for this season — 1 API call
                Thread.sleep(API_DELAY_MS);
                fetchTmdbSeason(apiKey, tvId, seriesId, seasonNum, epCacheKey, callback);

            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                removePending(seasonKey);
            }
        });

        return null; // callback will deliver
    }

    private int searchTmdbTvId(String apiKey, String cleanName) {
        HttpURLConnection conn = null;
        try {
            String searchUrl = "https://api.themoviedb.org/3/search/tv"
                    + "?api_key=" + apiKey
                    + "&query=" + URLEncoder.encode(cleanName, "UTF-8");

            conn = (HttpURLConnection) new URL(searchUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            if (conn.getResponseCode() == 200) {
                String response = readResponseBody(conn);
                JSONObject json = new JSONObject(response);
                JSONArray results = json.optJSONArray("results");
                if (results != null && results.length() > 0) {
                    return results.getJSONObject(0).optInt("id", -1);
                }
                return -1;
            }
        } catch (Exception e) {
            Log.e(TAG, "TMDB TV search error: " + e.getMessage());
        } finally {
            if (conn != null) conn.disconnect();
        }
        return -2;
    }

    private void fetchTmdbSeason(String apiKey, int tvId, int seriesId, int seasonNum,
                                  String requestedEpKey, TmdbCallback callback) {
        HttpURLConnection conn = null;
        try {
            String epUrl = "https://api.themoviedb.org/3/tv/" + tvId
                    + "/season/" + seasonNum
                    + "?api_key=" + apiKey;

            conn = (HttpURLConnection) new URL(epUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            if (conn.getResponseCode() == 200) {
                String response = readResponseBody(conn);
                JSONObject json = new JSONObject(response);
                JSONArray episodes = json.optJSONArray("episodes");

                String resultUrl = null;
                if (episodes != null) {
                    for (int i = 0; i < episodes.length(); i++) {
                        JSONObject ep = episodes.getJSONObject(i);
                        int epNumber = ep.optInt("episode_number", -1);
                        String stillPath = ep.optString("still_path", "");

                        // Every episode in the response gets a key, so one season call fills the
                        // cache for the whole season.
                        String key = "ep_" + seriesId + "_s" + seasonNum + "_e" + epNumber;
                        if (!stillPath.isEmpty() && !stillPath.equals("null")) {
                            String url = IMAGE_BASE + stillPath;
                            cache.put(key, url);
                            if (key.equals(requestedEpKey)) resultUrl = url;
                        } else {
                            cache.put(key, SENTINEL_NONE);
                        }
                    }
                }

                // Make sure requested key is always resolved (in case episode was missing from response)
                if (!cache.containsKey(requestedEpKey)) {
                    cache.put(requestedEpKey, SENTINEL_NONE);
                }
                saveCacheToDisk();

                if (resultUrl != null && callback != null) {
                    final String finalUrl = resultUrl;
                    mainHandler.post(() -> callback.onImageReady(finalUrl));
                }
            } else {
                // A non-200 season response caches nothing for the episodes, but the TV id from
                // step 1 stays cached.
                Log.w(TAG, "TMDB season API returned " + conn.getResponseCode() + " for series " + tvId + " season " + seasonNum);
            }
        } catch (Exception e) {
            Log.e(TAG, "TMDB season fetch error: " + e.getMessage());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private String readResponseBody(HttpURLConnection conn) throws Exception {
        InputStream is = conn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Clean a movie title for TMDB search.
     * Removes year in parentheses/brackets, language prefixes like "AR |", etc.
     */
    public static String cleanTitle(String title) {
        if (title == null) return "";
        // Example: "AR | Dune (2021)" becomes "Dune". The prefix rule only matches two letters at
        // the start followed by ':', '|' or '-'.
        return title
                .replaceAll("[\\(\\[]\\d{4}[\\)\\]]", "")  // remove (2024) or [2024]
                .replaceAll("^[A-Za-z]{2}\\s*[:|\\-]\\s*", "") // remove "AR | " prefix
                .trim();
    }

    private static boolean isValidUrl(String url) {
        // Rejects the literal text "null" and any value without an http or https scheme.
        return url != null && !url.isEmpty() && !url.equals("null")
                && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private void removePending(String cacheKey) {
        synchronized (pendingKeys) {
            pendingKeys.remove(cacheKey);
        }
    }

    private void saveCacheToDisk() {
        long now = System.currentTimeMillis();
        // Saves at most once per 5 s. Writes that land inside that gap stay in memory until a
        // later save or flush.
        if (now - lastSaveTime < SAVE_INTERVAL_MS) return;
        lastSaveTime = now;
        flush();
    }

    /**
     * Flush cache to disk immediately.
     */
    public void flush() {
        if (cache != null && appContext != null) {
            // The file keeps holding a plain HashMap, copied under the map's lock.
            HashMap<String, String> copy;
            synchronized (cache) {
                copy = new HashMap<>(cache);
            }
            FileUtils.saveObjectToFile(appContext, CACHE_KEY, copy);
        }
    }

    /**
     * Clear the TMDB image cache. Next lookup will re-fetch from TMDB API.
     */
    public void clearCache() {
        if (cache != null) cache.clear();
        if (appContext != null) {
            // Writes an empty map instead of deleting the file, so the next init loads zero
            // entries.
            FileUtils.saveObjectToFile(appContext, CACHE_KEY, new HashMap<>());
        }
    }

    public int getCacheSize() {
        return cache != null ? cache.size() : 0;
    }
}
