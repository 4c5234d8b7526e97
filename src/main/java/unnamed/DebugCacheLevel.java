package unnamed;

import android.graphics.Color;

public enum DebugCacheLevel {
    /** Debug color for when the memory cache is observed. */
    MEMORY(Color.GREEN),
    /** Debug color for when the disk cache is observed. */
    DISK(Color.BLUE),
    /** Debug color for when the network is observed. */
    NETWORK(Color.RED);

    /**
     * Color that marks which cache level supplied a result.
     */
    final int debugColor;

    DebugCacheLevel(final int debugColor) {
        this.debugColor = debugColor;
    }
}
