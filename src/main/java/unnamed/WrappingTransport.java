/*
 * Adds no behaviour of its own; its constructor passes the ProtoMessage to the superclass.
 */
package unnamed;

public final class WrappingTransport extends Ov {
    public WrappingTransport(ProtoMessage message) {
        super(message);
    }
}
