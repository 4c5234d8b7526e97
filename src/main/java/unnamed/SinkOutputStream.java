/*
 * OutputStream adapter whose kind chooses both the target and the branch every method takes. Kinds
 * 0 and 1 come from the ByteSink constructor, while the FileOutputStream constructor always sets
 * 2. Any kind other than 0 and 1 takes the default branches, which treat the target as a
 * FileOutputStream. Kind 1 fails on a closed sink and emits buffered data after each write.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SinkOutputStream extends OutputStream {
    public final Object target;
    // 0: writes into a SegmentBuffer, 1: into a BufferedByteSink, 2: into a FileOutputStream
    public final int kind;

    public SinkOutputStream(ByteSink sink, int i) {
        this.kind = i;
        this.target = sink;
    }

    /**
     * Only kind 1 closes its target; close leaves a SegmentBuffer or a FileOutputStream open.
     */
    public final void close() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                ((BufferedByteSink) this.target).close();
                return;
            default:
                return;
        }
    }

    public final void flush() throws IOException {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                BufferedByteSink sink = (BufferedByteSink) this.target;
                // A closed sink makes flush a silent no-op, while the write methods throw for the
                // same state.
                if (sink.closed) {
                    return;
                }
                sink.flush();
                return;
            default:
                ((FileOutputStream) this.target).flush();
                return;
        }
    }

    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.target + ".outputStream()";
            case 1:
                BufferedByteSink sink = (BufferedByteSink) this.target;
                return sink + ".outputStream()";
            default:
                return super.toString();
        }
    }

    public final void write(int i) throws IOException {
        switch (this.kind) {
            // The byte cast keeps only the low 8 bits, so write(0x1FF) stores 0xFF.
            case 0:
                ((SegmentBuffer) this.target).writeByte((byte) i);
                return;
            case 1:
                BufferedByteSink sink = (BufferedByteSink) this.target;
                if (sink.closed) {
                    throw new IOException("closed");
                }
                // The byte lands in the sink's buffer first, and emitBuffered then runs after
                // every write, not only on flush.
                sink.buffer.writeByte((byte) i);
                sink.emitBuffered();
                return;
            default:
                ((FileOutputStream) this.target).write(i);
                return;
        }
    }

    public SinkOutputStream(FileOutputStream fileOutputStream) {
        this.kind = 2;
        this.target = fileOutputStream;
    }

    public void write(byte[] bArr) throws IOException {
        switch (this.kind) {
            case 2:
                NullChecks.checkNotNullParam(bArr, "b");
                ((FileOutputStream) this.target).write(bArr);
                return;
            default:
                // OutputStream.write(byte[]) forwards to write(b, 0, b.length), so kinds 0 and 1
                // end up in the three-argument method.
                super.write(bArr);
                return;
        }
    }

    public final void write(byte[] bArr, int i, int i2) throws IOException {
        switch (this.kind) {
            case 0:
                ((SegmentBuffer) this.target).writeBytes(bArr, i, i2);
                return;
            case 1:
                BufferedByteSink sink = (BufferedByteSink) this.target;
                if (sink.closed) {
                    throw new IOException("closed");
                }
                sink.buffer.writeBytes(bArr, i, i2);
                sink.emitBuffered();
                return;
            default:
                NullChecks.checkNotNullParam(bArr, "bytes");
                ((FileOutputStream) this.target).write(bArr, i, i2);
                return;
        }
    }
}
