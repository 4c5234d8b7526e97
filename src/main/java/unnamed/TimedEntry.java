/*
 * Immutable pairing of a Payload with a long timestamp, both fixed at construction.
 */
package unnamed;

public final class TimedEntry {
    public final Payload entry;
    public final long timestamp;
    
    public TimedEntry(final long timestamp, final Payload entry) {
        this.timestamp = timestamp;
        this.entry = entry;
    }
}
