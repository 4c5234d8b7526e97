/*
 * Listener for a MediaRouter route being selected or unselected, with an int argument.
 */
package unnamed;

import android.media.MediaRouter;

public interface MediaRouteCallback2 {
    void onRouteSelected(MediaRouter.RouteInfo routeInfo, int i);

    void onRouteUnselected(MediaRouter.RouteInfo routeInfo, int i);
}
