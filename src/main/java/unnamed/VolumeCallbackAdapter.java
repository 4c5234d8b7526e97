/*
 * Adapts the framework MediaRouter.VolumeCallback onto a VolumeController, passing each set or
 * update volume request, with its route, unchanged to the delegate.
 */
package unnamed;

import android.media.MediaRouter;

public final class VolumeCallbackAdapter extends MediaRouter.VolumeCallback {
    /**
     * Receives both request kinds; fixed at construction.
     */
    public final VolumeController delegate;

    public VolumeCallbackAdapter(VolumeController delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onVolumeSetRequest(MediaRouter.RouteInfo routeInfo, int volume) {
        delegate.onVolumeSetRequest(routeInfo, volume);
    }

    @Override
    public final void onVolumeUpdateRequest(MediaRouter.RouteInfo routeInfo, int direction) {
        delegate.onVolumeUpdateRequest(routeInfo, direction);
    }
}
