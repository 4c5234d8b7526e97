/*
 * Pairs a collector with its host and registers it with the host through addCollector as soon as
 * the binding is built.
 */
package unnamed;

public final class ListenerBinding {
    public StreamCollector listener;
    public final CollectorHost owner;

    public ListenerBinding(CollectorHost host, StreamCollector streamCollector) {
        this.owner = host;
        this.listener = streamCollector;
        host.addCollector(streamCollector);
    }
}
