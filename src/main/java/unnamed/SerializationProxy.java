/*
 * During serialization, writeReplace substitutes UnitSerialProxy.INSTANCE for this object.
 */
package unnamed;

import java.io.Serializable;

public final class SerializationProxy extends SerialBase implements Serializable {
    private final Object writeReplace() {
        return UnitSerialProxy.INSTANCE;
    }
}
