package unnamed;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    /**
     * Returns the exception held by a Result.Failure, or null for any other value, including null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) obj).exception;
        }
        return null;
    }
}
