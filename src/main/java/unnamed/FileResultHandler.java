/*
 * Routes one connection's callbacks into a shared ConnectionCoordinator, taking the coordinator's
 * lock around each update. Connect and failure both store the outcome as primaryResult and call
 * checkResults. Suspension alternates: one call marks the coordinator suspended and notifies
 * connectionCallbacks, and the next clears the mark, notifies primaryListener and resets both
 * results.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.locks.ReentrantLock;

public final class FileResultHandler implements ConnectionListener, ConnectionFailureListener {
    /**
     * Must be a ConnectionCoordinator; each callback casts it and throws ClassCastException
     * otherwise.
     */
    public final Object owner;

    public FileResultHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onConnected(Bundle bundle) {
        ConnectionCoordinator coordinator = (ConnectionCoordinator) this.owner;
        ReentrantLock reentrantLock = coordinator.lock;
        reentrantLock.lock();
        try {
            // Success is stored as a ConnectionError constant, so checkResults sees the same type
            // whether the connection succeeded or failed.
            coordinator.primaryResult = ConnectionError.SUCCESS;
            ConnectionCoordinator.checkResults(coordinator);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void onConnectionSuspended(int i, boolean z) {
        ConnectionCoordinator coordinator = (ConnectionCoordinator) this.owner;
        ReentrantLock reentrantLock = coordinator.lock;
        reentrantLock.lock();
        try {
            if (coordinator.suspended) {
                coordinator.suspended = false;
                coordinator.primaryListener.onConnectionSuspended(i, z);
                coordinator.primaryResult = null;
                coordinator.secondaryResult = null;
            } else {
                coordinator.suspended = true;
                coordinator.connectionCallbacks.onConnectionSuspended(i);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionError error) {
        ConnectionCoordinator coordinator = (ConnectionCoordinator) this.owner;
        ReentrantLock reentrantLock = coordinator.lock;
        reentrantLock.lock();
        try {
            coordinator.primaryResult = error;
            ConnectionCoordinator.checkResults(coordinator);
        } finally {
            reentrantLock.unlock();
        }
    }
}
