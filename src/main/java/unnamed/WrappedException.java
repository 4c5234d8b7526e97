/*
 * Holds a message and its underlying cause as an unchecked exception.
 */
package unnamed;

public final class WrappedException extends RuntimeException {

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
