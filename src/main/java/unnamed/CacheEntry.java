package unnamed;

import java.io.File;

/**
 * Entry of a file cache: per value index it holds a clean file, a temporary dirty file and a length.
 */
public final class CacheEntry {

    public final Storage cache;
    public Disposable currentEditor;

    public final long[] lengths;
    public boolean readable;

    public final File[] cleanFiles, dirtyFiles;

    public final String key;

    public CacheEntry(Storage cache, String key) {
        this.cache = cache;
        this.key = key;
        // All three arrays have one slot per value index, from 0 to cache.valueCount - 1.
        this.lengths = new long[cache.valueCount];
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];
        // For key "abc", value 1 maps to "abc.1" and "abc.1.tmp".
        StringBuilder builder = new StringBuilder(key).append('.');
        int length = builder.length();
        for (int i = 0; i < cache.valueCount; i++) {
            builder.append(i);
            this.cleanFiles[i] = new File(cache.directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, builder.toString());
            // Trims back to "abc." before the next index is appended.
            builder.setLength(length);
        }
    }

    /**
     * Returns the lengths, each preceded by a space.
     */
    public final String formatLengths() {
        // For lengths {12, 0}, this returns " 12 0".
        StringBuilder builder = new StringBuilder();
        for (long j : this.lengths) {
            builder.append(' ').append(j);
        }
        return builder.toString();
    }
}
