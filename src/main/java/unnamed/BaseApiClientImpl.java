/*
 * Routes an API client's connection callbacks to its collaborators. A connection starts the
 * connection controller, a failure goes to the failure handler, a suspension disconnects, and a
 * response is posted to the handler's thread. The constructor rejects null settings and takes its
 * scopes from them. failureHandler and connectionController start null, so each must be set before
 * its matching callback arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.Set;

public final class BaseApiClientImpl extends BaseApiClient implements ConnectionListener, ConnectionFailedListener {
    public final Handler handler;
    public final Context context;
    public final ClientSettings clientSettings;
    public final ClientKey clientFactory;
    public final Set scopes;
    public ConnectionResultHandler failureHandler;
    public ConnectionController connectionController;
    public static final ClientKey SIGN_IN_CLIENT_KEY = SignInConstants.CLIENT_KEY;

    public BaseApiClientImpl(Context context, Handler handler, ClientSettings clientSettings, ClientKey signInClientKey) {
        this.context = context;
        this.handler = handler;
        FileSizeUtils.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.scopes;
        this.clientFactory = signInClientKey;
    }

    @Override
    public final void onResponse(ResponseWrapper singleResponse) {
        // Posting defers the work, so it runs later on the handler's looper thread rather than on
        // the thread that delivered the response.
        handler.post(new DownloadRunnable(25, this, singleResponse));
    }

    @Override
    public final void onConnected(Bundle bundle) {
        connectionController.start(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionError connectionResult) {
        failureHandler.handleFailure(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ((ConnectionClient) connectionController).disconnect();
    }
}
