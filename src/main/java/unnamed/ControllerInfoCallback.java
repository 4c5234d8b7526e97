/*
 * Reports which app is driving the media session by reading the platform's current controller on
 * each request and wrapping its package name, process id and user id in a PlatformWrapper.
 */
package unnamed;

import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;

public class ControllerInfoCallback extends SessionCallbackBase {
    public ControllerInfoCallback(MediaSession mediaSession) {
        super(mediaSession);
    }

    @Override
    public final void setControllerInfo(PlatformWrapper controllerInfo) {
    }

    @Override
    public final PlatformWrapper getControllerInfo() {
        MediaSessionManager.RemoteUserInfo currentControllerInfo = session.getCurrentControllerInfo();
        PlatformWrapper controllerInfo = new PlatformWrapper();
        // A fresh wrapper is built on every call, never stored.
        controllerInfo.impl = new PlatformImpl28(currentControllerInfo.getPackageName(), currentControllerInfo.getPid(), currentControllerInfo.getUid());
        return controllerInfo;
    }
}
