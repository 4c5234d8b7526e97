/*
 * A Consumer specialisation that receives a stream data item paired with a stream event.
 */
package unnamed;

public interface StreamCollector extends Consumer {
    void collect(StreamData commandName, StreamEvent streamEvent);
}
