/*
 * Relays media session events to one of two owners chosen by type: 0 casts the owner to
 * MediaRouteControllerImpl, any other value to g. Events are posted as messages through a handler
 * bound to the looper passed to setHandler; with no handler, postEvent drops them. The stub
 * created in the constructor holds this object, and binder death is reported as event 8.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class MediaControllerCallback implements IBinder.DeathRecipient {
    public final CallbackStub stub;
    public CallbackHandler handler;
    public ControllerCallbackRelay relay;
    public final int type;
    public final MediaOwner owner;

    public MediaControllerCallback(MediaOwner mediaOwner, int i) {
        this.type = i;
        this.owner = mediaOwner;
        this.stub = new CallbackStub(this);
    }

    @Override
    public final void binderDied() {
        postEvent(8, null, null);
    }

    /**
     * Unregisters the owner's callback from its route callback and nulls the reference, so repeat
     * calls do nothing.
     */
    public final void clearCallback() {
        switch (this.type) {
            case 0:
                MediaRouteControllerImpl mediaRouteControllerImpl = (MediaRouteControllerImpl) this.owner;
                MediaRouteCallback mediaRouteCallback = mediaRouteControllerImpl.routeCallback;
                if (mediaRouteCallback != null) {
                    mediaRouteCallback.unregisterCallback(mediaRouteControllerImpl.controllerCallback);
                    mediaRouteControllerImpl.routeCallback = null;
                    return;
                }
                return;
            default:
                androidx.mediarouter.app.g gVar = (androidx.mediarouter.app.g) this.owner;
                MediaRouteCallback mediaRouteCallback2 = gVar.V;
                if (mediaRouteCallback2 != null) {
                    mediaRouteCallback2.unregisterCallback(gVar.W);
                    gVar.V = null;
                    return;
                }
                return;
        }
    }

    /**
     * Null metadata stores a null description. Type 0 then calls updateArtwork and updateLayout;
     * any other type calls q and p(false) on g.
     */
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        switch (this.type) {
            case 0:
                MediaDescriptionCompat description = mediaMetadataCompat == null ? null : mediaMetadataCompat.getDescription();
                MediaRouteControllerImpl mediaRouteControllerImpl = (MediaRouteControllerImpl) this.owner;
                mediaRouteControllerImpl.description = description;
                mediaRouteControllerImpl.updateArtwork();
                mediaRouteControllerImpl.updateLayout();
                return;
            default:
                MediaDescriptionCompat description2 = mediaMetadataCompat == null ? null : mediaMetadataCompat.getDescription();
                androidx.mediarouter.app.g gVar = (androidx.mediarouter.app.g) this.owner;
                gVar.Y = description2;
                gVar.q();
                gVar.p(false);
                return;
        }
    }

    /**
     * Only type 1 keeps the new state and calls p(false); every other type ignores it.
     */
    public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        switch (this.type) {
            case 1:
                androidx.mediarouter.app.g gVar = (androidx.mediarouter.app.g) this.owner;
                gVar.X = playbackStateCompat;
                gVar.p(false);
                return;
            default:
                return;
        }
    }

    public final void onPlaybackStateUpdate(PlaybackStateCompat playbackStateCompat) {
    }

    /**
     * The message carries the event code and object, with the bundle as its data, and is handled
     * on the handler's looper thread.
     */
    public final void postEvent(int i, Object obj, Bundle bundle) {
        CallbackHandler callbackHandler = this.handler;
        if (callbackHandler != null) {
            Message obtainMessage = callbackHandler.obtainMessage(i, obj);
            obtainMessage.setData(bundle);
            obtainMessage.sendToTarget();
        }
    }

    /**
     * Null marks the old handler unregistered and removes all its pending messages, so queued
     * events are lost; a non-null handler only lends its looper to a new CallbackHandler that
     * starts registered.
     */
    public final void setHandler(Handler handler) {
        if (handler == null) {
            CallbackHandler callbackHandler = this.handler;
            if (callbackHandler != null) {
                callbackHandler.registered = false;
                callbackHandler.removeCallbacksAndMessages(null);
                this.handler = null;
                return;
            }
            return;
        }
        this.handler = new CallbackHandler(this, handler.getLooper());
        this.handler.registered = true;
    }
}
