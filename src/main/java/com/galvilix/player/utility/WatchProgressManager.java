package com.galvilix.player.utility;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Tracks watch progress (position + duration) for VOD items.
 * Key format: "type_ID" -> [positionMs, durationMs]
 *
 * Uses file-based persistence via FileUtils.
 * Loads from disk synchronously on init.
 */
public class WatchProgressManager {
    private static final String TAG = "WatchProgress";
    private static final String CACHE_KEY = "watch_progress";

    private static volatile WatchProgressManager instance;

    private Context appContext;
    // key = "type_ID" -> long[]{ positionMs, durationMs }
    private HashMap<String, long[]> progressMap;
    private boolean initialized = false;

    private WatchProgressManager() {}

    public static WatchProgressManager getInstance() {
        if (instance == null) {
            synchronized (WatchProgressManager.class) {
                if (instance == null) {
                    instance = new WatchProgressManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (initialized) return;
        appContext = context.getApplicationContext();
        @SuppressWarnings("unchecked")
        HashMap<String, long[]> loaded = (HashMap<String, long[]>) FileUtils.readObjectFromFile(appContext, CACHE_KEY);
        progressMap = (loaded != null) ? loaded : new HashMap<>();
        initialized = true;
        Log.d(TAG, "Initialized with " + progressMap.size() + " entries");
    }

    /**
     * Save playback progress for a VOD item.
     * @param type item type, part of the key
     * @param id item id
     * @param position current playback position in ms
     * @param duration total video duration in ms
     */
    public void saveProgress(String type, int id, long position, long duration) {
        if (!initialized || progressMap == null) return;
        // A non-positive duration or a negative position is ignored, so stored entries always have
        // a duration above 0.
        if (duration <= 0 || position < 0) return;
        String key = type + "_" + id;
        progressMap.put(key, new long[]{ position, duration });

        // Prune to avoid unbounded growth — cap at 500 entries
        if (progressMap.size() > 500) {
            // Evicts the first key in HashMap iteration order, which is not insertion order, so
            // the entry removed may be a recent one.
            String oldestKey = progressMap.keySet().iterator().next();
            progressMap.remove(oldestKey);
        }

        // Every accepted save rewrites the whole map to disk, with no interval limit.
        FileUtils.saveObjectToFile(appContext, CACHE_KEY, progressMap);
    }

    /**
     * Get progress fraction for a VOD item.
     * @return 0.0 to 1.0, or -1 if no progress saved
     */
    public float getProgress(String type, int id) {
        if (!initialized || progressMap == null) return -1f;
        String key = type + "_" + id;
        long[] data = progressMap.get(key);
        if (data != null && data.length >= 2 && data[1] > 0) {
            // Example: 30000 ms of 120000 gives 0.25. A position past the duration is capped at
            // 1.0.
            return Math.min((float) data[0] / data[1], 1.0f);
        }
        return -1f;
    }

    /**
     * Get saved position in ms for resume playback.
     * @return position in ms, or 0 if no progress saved
     */
    public long getPositionMs(String type, int id) {
        if (!initialized || progressMap == null) return 0;
        String key = type + "_" + id;
        long[] data = progressMap.get(key);
        // A saved position of 0 returns 0, the same as having no entry.
        if (data != null && data.length >= 2 && data[0] > 0) {
            return data[0];
        }
        return 0;
    }

    /**
     * Forgets every position, in memory and on disk, so a new login starts with none.
     */
    public void clear() {
        if (progressMap != null) {
            progressMap.clear();
        }
        flush();
    }

    /**
     * Flush to disk immediately.
     */
    public void flush() {
        if (progressMap != null && appContext != null) {
            FileUtils.saveObjectToFile(appContext, CACHE_KEY, progressMap);
        }
    }
}
