package com.galvilix.player.utility;

import com.galvilix.player.fetch.fetch2.HttpUrlConnectionDownloader;
import com.galvilix.player.fetch.fetch2.Downloader;
import com.galvilix.player.fetch.fetch2.InterruptMonitor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetch2 HTTP downloader that throttles download speed
 * to a configurable maximum bytes-per-second limit.
 *
 * Only the raw byte read speed is capped; everything else is handled
 * by the inherited HttpUrlConnectionDownloader.
 *
 * Set maxBytesPerSecond to 0 to disable throttling entirely.
 */
public class ThrottledHttpUrlConnectionDownloader extends HttpUrlConnectionDownloader {

    /** Maximum download speed in bytes per second. Set to 0 to disable. */
    private final long maxBytesPerSecond;

    /**
     * The limit is fixed per downloader instance, so every download this downloader makes shares
     * one cap value, though each stream keeps its own byte count.
     */
    public ThrottledHttpUrlConnectionDownloader(long maxBytesPerSecond) {
        super();
        this.maxBytesPerSecond = maxBytesPerSecond;
    }

    @Override
    public Response execute(Downloader.ServerRequest request, InterruptMonitor interruptMonitor) {
        Response response = super.execute(request, interruptMonitor);
        // Throttling applies only when there is a body stream and a positive limit. Otherwise the
        // parent's response is returned unchanged.
        if (response != null && response.getByteStream() != null && maxBytesPerSecond > 0) {
            InputStream throttled = new ThrottledInputStream(response.getByteStream(), maxBytesPerSecond);
            // Construct a new Response with the throttled stream, preserving all other fields
            return new Downloader.Response(
                response.getCode(),
                response.isSuccessful(),
                response.getContentLength(),
                throttled,
                response.getRequest(),
                response.getHash(),
                response.getResponseHeaders(),
                response.getAcceptsRanges(),
                response.getErrorResponse()
            );
        }
        return response;
    }

    /**
     * Counts bytes in one-second windows measured with System.nanoTime, which is monotonic and
     * unaffected by wall-clock changes.
     */
    private static class ThrottledInputStream extends InputStream {
        private final InputStream wrapped;
        private final long maxBytesPerSecond;
        private long bytesReadInWindow = 0;
        /**
         * The first window starts when the stream is wrapped, not at the first read.
         */
        private long windowStartTime = System.nanoTime();

        ThrottledInputStream(InputStream wrapped, long maxBytesPerSecond) {
            this.wrapped = wrapped;
            this.maxBytesPerSecond = maxBytesPerSecond;
        }

        @Override
        public int read() throws IOException {
            // The check runs before the read, so the read that reaches the limit always completes.
            // The sleep happens on the next call.
            throttle(1);
            int b = wrapped.read();
            if (b != -1) bytesReadInWindow++;
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            throttle(len);
            int read = wrapped.read(b, off, len);
            // Only bytes actually returned count. A short read or end of stream (-1) adds nothing.
            if (read > 0) bytesReadInWindow += read;
            return read;
        }

        /**
         * Measures bytes read within the current one-second window. If the
         * max rate has been reached, sleeps for the remainder of the window.
         */
        private void throttle(int bytesToRead) {
            if (maxBytesPerSecond <= 0) return;
            long now = System.nanoTime();
            long elapsedNanos = now - windowStartTime;

            // Reset window every second
            if (elapsedNanos >= 1_000_000_000L) {
                // Entering a new window resets the count and skips the limit check for this call.
                bytesReadInWindow = 0;
                windowStartTime = now;
                return;
            }

            // If we've already reached the limit this window, sleep out the rest
            if (bytesReadInWindow >= maxBytesPerSecond) {
                // Example: with a limit of 100000 and 100000 bytes read after 0.4 s, this sleeps
                // about 600 ms before the read continues.
                long sleepNanos = 1_000_000_000L - elapsedNanos;
                long sleepMs = sleepNanos / 1_000_000L;
                // A remainder under 1 ms truncates to 0, so no sleep happens, but the window still
                // resets below.
                if (sleepMs > 0) {
                    try {
                        Thread.sleep(sleepMs);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so the download's caller can still see it.
                        // The read then goes ahead anyway.
                        Thread.currentThread().interrupt();
                    }
                }
                bytesReadInWindow = 0;
                windowStartTime = System.nanoTime();
            }
        }

        @Override
        public void close() throws IOException {
            wrapped.close();
        }

        @Override
        public int available() throws IOException {
            return wrapped.available();
        }
    }
}
