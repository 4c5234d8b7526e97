/*
 * Error handler that marks every throwable unrecoverable, regardless of its type.
 */
package unnamed;

public final class NonRetryingErrorHandler extends BaseErrorHandler {
    public NonRetryingErrorHandler(JobParent jobParent) {
        super(jobParent);
    }

    @Override
    public final boolean isRecoverable(Throwable error) {
        return false;
    }
}
