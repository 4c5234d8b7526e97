/*
 * Delivers messages queued on the given Looper to a MediaControllerCallback, on that Looper's
 * thread, choosing the action by message.what. The active flag gates all delivery: it starts
 * false, so messages are discarded until a caller sets it true. Codes 2, 3 and 8 call
 * onPlaybackStateChanged, onMetadataChanged and clearCallback. The other handled codes unpack the
 * payload from obj or from the data bundle and call getClass on the callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

public final class CallbackHandler extends Handler {
    /**
     * Public switch checked at the top of handleMessage; the constructor leaves it false.
     */
    public boolean active;
    public final MediaControllerCallback callback;

    public CallbackHandler(MediaControllerCallback callback, Looper looper) {
        super(looper);
        this.active = false;

        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        // While inactive, a message is dropped without being read, so anything queued before
        // activation is lost.
        if (!this.active) {
            return;
        }

        MediaControllerCallback controllerCallback;
        switch (message.what) {
            case 1:
                controllerCallback = this.callback;

                BundleUtil.prepareBundle(message.getData());
                String event = (String) message.obj;
                controllerCallback.getClass();
                return;
            case 2:
                // The cast relies on the sender: an obj of any other type throws
                // ClassCastException.
                this.callback.onPlaybackStateChanged((PlaybackStateCompat) message.obj);
                return;
            case 3:
                this.callback.onMetadataChanged((MediaMetadataCompat) message.obj);
                return;
            case 4:
                controllerCallback = this.callback;

                VolumeInfo volumeInfo = (VolumeInfo) message.obj;
                controllerCallback.getClass();
                return;
            case 5:
                controllerCallback = this.callback;

                List queue = (List) message.obj;
                controllerCallback.getClass();
                return;
            case 6:
                controllerCallback = this.callback;

                CharSequence queueTitle = (CharSequence) message.obj;
                controllerCallback.getClass();
                return;
            case 7:
                controllerCallback = this.callback;

                BundleUtil.prepareBundle((Bundle) message.obj);
                controllerCallback.getClass();
                return;
            case 8:
                this.callback.clearCallback();
                return;
            case 9:
                ((Integer) message.obj).intValue();
                this.callback.getClass();
                return;
            case 11:
                ((Boolean) message.obj).booleanValue();
                this.callback.getClass();
                return;
            case 12:
                ((Integer) message.obj).intValue();
                this.callback.getClass();
                return;
            case 13:
                this.callback.getClass();
                return;
            // Code 10 and any code not listed fall through here and are ignored.
            default:
        }
    }
}
