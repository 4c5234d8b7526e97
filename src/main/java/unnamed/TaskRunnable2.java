/*
 * Runnable whose kind picks one of two jobs. Kind 0 reports a ConnectionError built with 4 to a
 * BaseApiClientImpl's failureHandler. Every other kind calls the holder's cancel listener if one
 * is set.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ((BaseApiClientImpl) this.target).failureHandler.handleFailure(new ConnectionError(4));
                return;
            default:
                // The callback runs while the holder's lock is held, so it cannot overlap other
                // code that synchronizes on the same lock.
                synchronized (((CanceledListenerHolder) this.target).lock) {
                    CancelListener listener = (CancelListener) ((CanceledListenerHolder) this.target).listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                return;
        }
    }
}
