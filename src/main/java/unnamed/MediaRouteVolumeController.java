/*
 * Adapts a MediaRouter route to VolumeHandler. The route is stored as an Object and cast to
 * MediaRouter.RouteInfo on each call, so a wrong argument fails only at the first volume request.
 */
package unnamed;

import android.media.MediaRouter;

public final class MediaRouteVolumeController extends VolumeHandler {
    public final Object mRouteInfo;

    public MediaRouteVolumeController(Object routeInfo) {
        mRouteInfo = routeInfo;
    }

    @Override
    public final void setVolume(int volume) {
        ((MediaRouter.RouteInfo) mRouteInfo).requestSetVolume(volume);
    }

    @Override
    public final void updateVolume(int volume) {
        ((MediaRouter.RouteInfo) mRouteInfo).requestUpdateVolume(volume);
    }
}
