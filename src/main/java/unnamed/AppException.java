/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package unnamed;

public final class AppException extends RuntimeException {
    private static final long serialVersionUID = -4338378848813561757L;

    public AppException(String message) {
        super(message);
    }
}
