/*
 * Runs one client call against a connected client and routes its outcome into a task completion.
 * execute invokes the call with the listener. A remote failure becomes a Status, which the mapper
 * turns into an exception, and any other runtime error goes straight to the listener. register
 * records the listener with a flag in the shared entries map and attaches a completion listener to
 * the listener's task. Feature lookup and the auto-resolve decision are both delegated to the
 * call.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class ApiExecutionCallback extends SearchBase {
    public final ApiCall client;
    public final TaskCompletion listener;
    public final StatusExceptionMapper exceptionFactory;

    public ApiExecutionCallback(ApiCall client, TaskCompletion listener, StatusExceptionMapper exceptionFactory) {
        this.listener = listener;
        this.client = client;
        this.exceptionFactory = exceptionFactory;
    }

    @Override
    public final void register(LinkedEntryGroups linkedEntryGroups, boolean z) {
        ((Map) linkedEntryGroups.entries).put(this.listener, Boolean.valueOf(z));
        TransportFactoryRegistry task = new TransportFactoryRegistry(linkedEntryGroups, this.listener, 26, false);
        this.listener.task.addOnCompleteListener(task);
    }

    @Override
    public final void onStatusFailure(Status status) {
        Exception a = this.exceptionFactory.getException(status);
        this.listener.setException(a);
    }

    @Override
    public final void onUnexpectedError(RuntimeException e) {
        this.listener.setException(e);
    }

    @Override
    public final void execute(ClientConnection connection) {
        try {
            this.client.doExecute(connection.client, this.listener);
        } catch (DeadObjectException e) {
            // DeadObjectException is rethrown unchanged instead of being mapped to a status. This
            // catch must come before the RemoteException catch because DeadObjectException is a
            // subclass of it.
            throw sneakyThrow(e);
        } catch (RemoteException e2) {
            onStatusFailure(RemoteCallHandler.toStatus(e2));
        } catch (RuntimeException e3) {
            onUnexpectedError(e3);
        }
    }

    @Override
    public final Feature[] findAll(ClientConnection connection) {
        return this.client.getFeatures();
    }

    @Override
    public final boolean hasMatch(ClientConnection connection) {
        return this.client.shouldAutoResolveMissingFeatures();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
