/*
 * Groups the operations on one message type behind a single interface. Each operation takes the
 * message as an argument, so creation, serialization, merging, equality and hashing do not rely on
 * methods of the message itself.
 */
package unnamed;

import java.io.IOException;

public interface SchemaOperations {
    void initialize(Object message);

    boolean isInitialized(Object message);

    Object newInstance();

    void writeTo(Object message, NativeImpl writer) throws IOException;

    int getSerializedSize(ProtoMessage message);

    void mergeFrom(ProtoMessage message, ProtoMessage other);

    void readFrom(Object message, CodedInput input, ExtensionLookup extensions) throws IOException;

    boolean isEqualTo(ProtoMessage message, Object other);

    int hashValue(MessageValue value);
}
