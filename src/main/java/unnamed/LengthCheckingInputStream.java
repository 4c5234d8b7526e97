/*
 * Wraps a stream and counts the bytes it delivers. If end of stream is reached before
 * expectedLength bytes, it throws an IOException instead of returning -1. For example, with 100
 * expected, 60 read and then -1, the read throws.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public LengthCheckingInputStream(InputStream stream, long expectedLength) {
        super(stream);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the wrapped stream reports fewer.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public final synchronized int read() throws IOException {
        int result = super.read();
        // A single byte counts as 1. End of stream passes -1 through so the shortfall check runs.
        countRead(result >= 0 ? 1 : result);
        return result;
    }

    // Adds a read count, or on end of stream throws if fewer bytes than expected arrived
    public final void countRead(int result) throws IOException {
        if (result >= 0) {
            bytesRead += result;
            return;
        }
        long remaining = expectedLength - bytesRead;
        if (remaining > 0) {
            throw new IOException(
                    "Failed to read all expected data, expected: " + expectedLength + ", but read: " + bytesRead);
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        // Routes through the counted three-argument read, so no bytes go uncounted.
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final synchronized int read(byte[] bArr, int i, int i2) throws IOException {
        int result = super.read(bArr, i, i2);
        countRead(result);
        return result;
    }
}
