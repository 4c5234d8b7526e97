package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Single callback for failure of an asynchronous operation.
 */
public interface FailureListener extends OnFailureListener {
    /** Called when the operation fails. */
    void onFailure(Exception e);
}
