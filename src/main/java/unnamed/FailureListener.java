package unnamed;

/**
 * Single callback for failure of an asynchronous operation.
 */
public interface FailureListener {
    /** Called when the operation fails. */
    void onFailure(Exception e);
}
