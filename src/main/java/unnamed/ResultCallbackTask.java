/*
 * Answers a media-browser item lookup or search that arrived through a Messenger. The constructor
 * used sets mode: 0 for a lookup keyed by item id, 1 for a search keyed by query. The search
 * constructor keeps no reference to its options bundle. run finds the caller's connection in the
 * service's mConnections by the Messenger's binder. With no connection it logs a warning and sends
 * nothing; otherwise it sends result code -1 with no data.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

public final class ResultCallbackTask implements Runnable {
    public final DispatchWrapper callbackInfo;
    public final String key;
    /**
     * Set only by which constructor is used. run treats any value other than 0 as a search.
     */
    public final int mode;
    public final NativeImpl owner;
    public final ServiceHolder result;


    public ResultCallbackTask(NativeImpl owner, DispatchWrapper callbackInfo, String key, ServiceHolder result) {
        this.mode = 0;
        this.owner = owner;
        this.callbackInfo = callbackInfo;
        this.key = key;
        this.result = result;
    }

    public ResultCallbackTask(NativeImpl owner, DispatchWrapper callbackInfo, String key, Bundle options, ServiceHolder result) {
        this.mode = 1;
        this.owner = owner;
        this.callbackInfo = callbackInfo;
        this.key = key;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // callbackInfo.target must be a Messenger. Its binder is the key into the
                // service's connection map.
                IBinder binder = ((Messenger) this.callbackInfo.target).getBinder();
                NativeImpl binderImpl = this.owner;
                ConnectionInfo connection = (ConnectionInfo) ((MediaBrowserServiceCompat) binderImpl.service).mConnections.get(binder);
                // A caller with no registered connection gets no reply at all, only a log line.
                if (connection == null) {
                    Log.w("MBServiceCompat", "getMediaItem for callback that isn't registered id=" + this.key);
                    return;
                }
                // Flag 2 is always set here, so the failure code is sent.
                if ((2 & 2) != 0) {
                    this.result.send(-1, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("media_item", null);
                    this.result.send(0, bundle);
                }
                return;
            default:
                IBinder searchBinder = ((Messenger) this.callbackInfo.target).getBinder();
                NativeImpl searchImpl = this.owner;
                ConnectionInfo searchConnection = (ConnectionInfo) ((MediaBrowserServiceCompat) searchImpl.service).mConnections.get(searchBinder);
                if (searchConnection == null) {
                    Log.w("MBServiceCompat", "search for callback that isn't registered query=" + this.key);
                    return;
                }
                // A registered search caller always receives code -1 and a null bundle.
                this.result.send(-1, null);
                return;
        }
    }
}
