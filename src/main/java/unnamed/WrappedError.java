/*
 * Error carrying a nested exception. When no own message was given, getMessage falls back to the
 * nested exception's message, then to its class string, else null.
 */
package unnamed;

public final class WrappedError extends Error {

    Exception nested;

    public WrappedError(String s, Exception nested) {
        super(s);
        this.nested = nested;
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        if (message != null) {
            return message;
        }
        Throwable exception = this.nested;
        if (exception != null) {
            message = exception.getMessage();
            if (message == null) {
                message = this.nested.getClass().toString();
            }
        }
        return message;
    }
}
