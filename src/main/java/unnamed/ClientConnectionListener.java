/*
 * Relays connection events to its ApiClientManager. A successful connection becomes an
 * OnConnectedTask on the manager's task queue, and a suspension is ignored. A failure is decided
 * under the manager's lock: the manager either retries from a reset state or passes the error on.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.locks.ReentrantLock;

public final class ClientConnectionListener implements ConnectionCallbacks, ConnectionFailedListener {
    public final ApiClientManager owner;

    public ClientConnectionListener(ApiClientManager apiClientManager) {
        this.owner = apiClientManager;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        ApiClientManager apiClientManager = this.owner;
        apiClientManager.taskQueue.submit(new OnConnectedTask(apiClientManager));
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionError connectionError) {
        boolean shouldRetry;
        ApiClientManager apiClientManager = this.owner;
        ReentrantLock reentrantLock = apiClientManager.lock;
        reentrantLock.lock();
        try {
            // Retries only when retryEnabled is set and the error offers no resolution. For
            // example, with retry enabled but a resolution available, the error goes to
            // handleFailure.
            if (apiClientManager.retryEnabled && !connectionError.hasResolution()) {
                shouldRetry = true;
            } else {
                shouldRetry = false;
            }
            if (shouldRetry) {
                // resetState and tryConnect both run inside the same locked section, in that
                // order.
                apiClientManager.resetState();
                apiClientManager.tryConnect();
            } else {
                apiClientManager.handleFailure(connectionError);
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
