/*
 * Runs as a named task that sends an HTTP/2 window update for one stream through the connection's
 * writer, granting the peer more flow-control credit; an IOException from the write is dropped.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;
    public final long windowSizeIncrement;

    public WindowUpdateTask(Http2Connection connection, Object[] objArr, int streamId, long windowSizeIncrement) {
        super("OkHttp Window Update %s stream %d", objArr);
        this.connection = connection;
        this.streamId = streamId;
        this.windowSizeIncrement = windowSizeIncrement;
    }

    @Override
    public final void execute() {
        try {
            this.connection.writer.windowUpdate(this.streamId, this.windowSizeIncrement);
        } catch (IOException e) {}
    }
}
