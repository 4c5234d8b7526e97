/*
 * Immutable triple pairing a stream entry with a category source and an index.
 */
package unnamed;

public final class StreamCategoryHolder {
    public final StreamEntry stream;
    public final DataSource category;
    public final int index;

    public StreamCategoryHolder(StreamEntry stream, DataSource category, int index) {
        this.stream = stream;
        this.category = category;
        this.index = index;
    }
}
