/*
 * Groups a handler, a start position and a metadata buffer in final fields that the constructor
 * sets once.
 */
package unnamed;

public final class HeaderEntry {
    public final RemoteCallHandler handler;
    public final int startPosition;
    public final MetadataBuffer metadata;

    public HeaderEntry(RemoteCallHandler extractor_output_header, int start_pos, MetadataBuffer metadata8_byte_buffer) {
        this.handler = extractor_output_header;
        this.startPosition = start_pos;
        this.metadata = metadata8_byte_buffer;
    }
}
