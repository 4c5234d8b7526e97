/*
 * Writes bytes into a RandomAccessFile, starting at position 0 because the constructor rewinds it.
 * seek moves the write position and close closes the file. flush does nothing, since writes
 * through RandomAccessFile are unbuffered.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessFileSink extends DataSink {
    public final RandomAccessFile file;

    public RandomAccessFileSink(RandomAccessFile file) throws IOException {
        this.file = file;
        file.seek(0L);
    }

    @Override
    public final void write(int len, byte[] data) throws IOException {
        // Writes the first len bytes of data; len must not exceed data.length.
        this.file.write(data, 0, len);
    }

    @Override
    public final void close() throws IOException {
        this.file.close();
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void seek(long pos) {
        try {
            // seek declares no checked exception, so an IOException here is rethrown unchecked
            // through sneakyThrow.
            this.file.seek(pos);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
