/*
 * Connection attempt callback that, on failure, either starts a local fallback or reports the
 * error, and on cancel reports CANCELLED to the error listener.
 */
package unnamed;

public final class FallbackConnectionCallback extends ConnectionAttempt {

    public final ConnectionClient client;

    public FallbackConnectionCallback(ConnectionClient connectionClient, int i) {
        super(connectionClient, i, null);
        this.client = connectionClient;
    }

    @Override
    public final void onConnectionFailed(final ConnectionError connectionError) {
        ConnectionClient connectionClient = this.client;
        // Fallback needs both enableLocalFallback and isFallbackAllowed to be true; otherwise the
        // error goes to the listener first, then to the client's own failure handler.
        if (!connectionClient.enableLocalFallback() || !ConnectionClient.isFallbackAllowed(connectionClient)) {
            connectionClient.errorListener.onError(connectionError);
            connectionClient.onConnectionFailed(connectionError);
        } else {
            ConnectionClient.startFallback(connectionClient, 16);
        }
    }

    @Override
    public final boolean onConnectionCancelled() {
        this.client.errorListener.onError(ConnectionError.CANCELLED);
        return true;
    }
}
