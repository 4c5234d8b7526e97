/*
 * Holds the header, id, count and item array read once from a ParseContext at construction. The
 * array reference is shared with the source, not copied.
 */
package unnamed;

public final class DataSnapshot {

    public final ParseContext source;
    public final Integer id;

    public final int count;

    public final ZoneInfo header;

    public final ParsedTimeRule[] items;


    public DataSnapshot(ParseContext convertedTimeZone) {
        this.source = convertedTimeZone;
        this.header = this.source.header;
        this.id = this.source.id;
        this.items = this.source.items;
        this.count = this.source.count;
    }
}
