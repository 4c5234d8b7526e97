/*
 * Writer interface for protobuf-style encoding. Each write method returns a ProtoWriter so calls
 * can be chained, and the interface also exposes the output stream, the buffer and a size
 * computation for a ByteSource.
 */
package unnamed;

import java.io.OutputStream;

public interface ProtoWriter extends ExecutorHandle {

    OutputStream getOutputStream();

    WriteBuffer getBuffer();

    ProtoWriter writeTag(int value);

    ProtoWriter writeInt32(int value);

    ProtoWriter writeFixed32(int value);

    ProtoWriter writeUInt64(long value);

    ProtoWriter writeMessage(ByteBlock value);

    ProtoWriter write(byte[] source, int offset, int byteCount);

    ProtoWriter writeBytes(byte[] source);

    ProtoWriter writeString(String value);

    long computeSize(ByteSource source);
}
