package unnamed;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    /**
     * Returns the exception held by a ResultFailure, or null for any other value, including null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof ResultFailure) {
            return ((ResultFailure) obj).exception;
        }
        return null;
    }
}
