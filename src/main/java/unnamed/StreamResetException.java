/*
 * IOException for a reset stream, keeping its ErrorCode in the message and in a public field.
 */
package unnamed;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
