/*
 * Keeps per-stream audio delay offsets in a map keyed by stream type and id, and persists the map
 * through FileUtils under one cache key. getInstance returns a lazily created singleton, and init
 * must run first to load the saved map. Before init, saveDelay does nothing and getDelay returns
 * 0. Each change rewrites the whole map to the file.
 */
package com.galvilix.player.utility;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class AudioDelayManager {
    private static final String TAG = "AudioDelay";
    private static final String CACHE_KEY = "audio_delay";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AudioDelayManager instance;

    private HashMap<String, Long> delayMap;
    private Context appContext;
    private boolean initialized = false;

    private AudioDelayManager() {
    }

    public static AudioDelayManager getInstance() {
        if (instance == null) {
            synchronized (AudioDelayManager.class) {
                if (instance == null) {
                    instance = new AudioDelayManager();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull Context context) {
        if (initialized) return;

        appContext = context.getApplicationContext();
        delayMap = (HashMap<String, Long>) FileUtils.readObjectFromFile(appContext, CACHE_KEY);
        if (delayMap == null) {
            delayMap = new HashMap<>();
        }
        initialized = true;
        Log.d(TAG, "Initialized with " + delayMap.size() + " entries");
    }

    public void saveDelay(@NonNull String streamType, int streamId, long delayMs) {
        if (!initialized||delayMap==null) return;

        // Stream type live with id 7 gives key live_7.
        String key = streamType + "_" + streamId;
        // Zero is what getDelay returns for a missing key, so it is removed instead of stored.
        if (delayMs == 0) {
            delayMap.remove(key);
        } else {
            delayMap.put(key, delayMs);
            // Keep the cache bounded by dropping one entry once it exceeds 500
            if (delayMap.size()>500){
                // The dropped key is whichever one the HashMap iterator yields first, which
                // follows hash order, not age.
                String firstKey = delayMap.keySet().iterator().next();
                delayMap.remove(firstKey);
            }
        }
        FileUtils.saveObjectToFile(appContext, CACHE_KEY, delayMap);
    }

    public long getDelay(@NonNull String streamType, int streamId) {
        if (!initialized||delayMap==null) return 0L;

        String key = streamType + "_" + streamId;
        Long v = delayMap.get(key);
        return v != null ? v : 0L;
    }
}
