package unnamed;

import java.util.HashMap;

/**
 * The audio sync offset chosen for each stream, kept for as long as the app runs, so zapping back
 * to a channel restores its offset. Keys are the content type ("live") and the stream id.
 */
public final class AudioSyncStore {
    /**
     * Created lazily under the class lock, so every caller shares one map.
     */
    private static AudioSyncStore instance;

    private final HashMap<String, Long> offsets = new HashMap<>();

    public static synchronized AudioSyncStore getInstance() {
        if (instance == null) {
            instance = new AudioSyncStore();
        }
        return instance;
    }

    public synchronized void save(String type, int streamId, long offsetMs) {
        // The key is "type:streamId", so "live" and stream 42 give "live:42". A later save for the
        // same key replaces the earlier one.
        offsets.put(type + ":" + streamId, offsetMs);
    }

    /** The saved offset in milliseconds, 0 when none was saved. */
    public synchronized long load(int streamId, String type) {
        // The arguments come in the reverse order of save: stream id first, then type.
        Long offset = offsets.get(type + ":" + streamId);
        return offset == null ? 0L : offset;
    }
}
