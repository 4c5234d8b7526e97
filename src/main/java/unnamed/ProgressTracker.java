/*
 * Serves two roles that share the host, enabled and cache fields. As a progress store, cache is a
 * HashMap from "key_index" to a {position, duration} pair, every save writes the whole map to the
 * "watch_progress" file through host as a Context, and enabled gates all reads and writes. As an
 * action queue, cache is an ArrayDeque, host is the lock, and enabled marks a drain in progress so
 * only one caller runs queued actions at a time. getInstance builds a disabled instance with null
 * host and cache, so its progress reads return defaults until those fields are set.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.HashMap;
import com.galvilix.player.utility.FileUtils;

public class ProgressTracker {
    public Object host;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    public static volatile ProgressTracker instance;
    public boolean enabled;
    // Either the progress map or the queue of pending actions, depending on how the instance is used
    public Object cache;

    public ProgressTracker() {
    }

    public ProgressTracker(Fragment fragment) {
        host = fragment;
    }

    public static ProgressTracker getInstance() {
        if (instance == null) {
            synchronized (ProgressTracker.class) {
                if (instance == null) {
                    ProgressTracker progressTracker = new ProgressTracker();
                    progressTracker.enabled = false;
                    instance = progressTracker;
                }
            }
        }

        return instance;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public long getPosition(int index, String key) {
        if (this.enabled && this.cache != null) {
            // For example, key "movie" with index 3 looks up "movie_3".
            String entryKey = key + "_" + index;
            long[] entry = (long[]) ((HashMap) this.cache).get(entryKey);
            // Only a positive stored position is returned. A missing entry, a short array, a
            // disabled tracker or a null cache all yield 0.
            if (entry != null && entry.length >= 2 && entry[0] > 0L) {
                return entry[0];
            }
        }

        return 0L;
    }

    public float getProgress(int index, String key) {
        if (this.enabled && this.cache != null) {
            String entryKey = key + "_" + index;
            long[] entry = (long[]) ((HashMap) this.cache).get(entryKey);
            if (entry != null && entry.length >= 2 && entry[1] > 0L) {
                // For example, position 30000 and duration 120000 give 0.25, and a position past
                // the duration is capped at 1.0. The return value -1 means no usable entry, which
                // includes a non-positive duration.
                float ratio = (float) entry[0] / (float) entry[1];
                return Math.min(ratio, 1.0F);
            }
        }

        return -1.0F;
    }

    /**
     * Always reports false, whatever the state of the instance.
     */
    public boolean isAvailable() {
        return false;
    }

    public void saveProgress(String key, long position, int index, long duration) {
        // Saves only when the duration is positive and the position is zero or more. Other input
        // is dropped without writing the file.
        if (this.enabled && this.cache != null && duration > 0L && position >= 0L) {
            String entryKey = key + "_" + index;
            ((HashMap) this.cache).put(entryKey, new long[]{position, duration});
            // Drop one entry once the cache grows past 500
            if (((HashMap) this.cache).size() > 500) {
                String evictedKey = (String) ((HashMap) this.cache).keySet().iterator().next();
                ((HashMap) this.cache).remove(evictedKey);
            }

            // Rewrites the whole map on every accepted save. host must be a Context here or the
            // cast fails.
            FileUtils.saveObjectToFile((Context) this.host, "watch_progress", (HashMap) this.cache);
        }

    }

    public void onLoadStatus(int status) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onEnabledChanged(boolean value) {
    }

    public void addListener(QueuedAction action) {
        // host serves as the lock, so it must be non-null before actions are queued or dispatched.
        // The deque is created on the first add.
        synchronized (this.host) {
            if (this.cache == null) {
                this.cache = new ArrayDeque();
            }

            ((ArrayDeque) this.cache).add(action);
        }
    }

    public void dispatchEvents(ActionTarget target) {
        synchronized (this.host) {
            // Returns if nothing was ever queued, or if another dispatch is already draining.
            // Setting enabled under the lock lets only one caller proceed.
            if (this.cache == null || this.enabled) {
                return;
            }

            this.enabled = true;
        }

        while (true) {
            QueuedAction action;
            synchronized (this.host) {
                // Each action is taken under the lock but run outside it, so it can queue further
                // actions without blocking. enabled is cleared in the same locked step that finds
                // the queue empty, so an action added after that step waits for the next
                // dispatchEvents call.
                action = (QueuedAction) ((ArrayDeque) this.cache).poll();
                if (action == null) {
                    this.enabled = false;
                    return;
                }
            }

            action.run(target);
        }
    }
}
