/*
 * Base for one remote call. Subclasses run it against a RemoteClient in doExecute, which may throw
 * DeadObjectException, and report through onResult, onFailure or onError.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteCallHandler {
    public abstract void onResult(ResultTracker tracker, boolean flag);

    public abstract void onFailure(Status status);

    public abstract void onError(RuntimeException exception);

    /**
     * @noinspection RedundantThrows
     */
    public abstract void doExecute(RemoteClient client) throws DeadObjectException;

    public static Status toStatus(RemoteException remoteException) {
        StringBuilder stringBuilder = new StringBuilder();
        if (remoteException instanceof TransactionTooLargeException) {
            stringBuilder.append("TransactionTooLargeException: ");
        }

        stringBuilder.append(remoteException.getLocalizedMessage());
        // For example, a TransactionTooLargeException with message "data" becomes Status(8,
        // "TransactionTooLargeException: data"). A null message appends the text "null".
        return new Status(8, stringBuilder.toString());
    }
}
