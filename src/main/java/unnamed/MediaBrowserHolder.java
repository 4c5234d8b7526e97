/*
 * Wraps a MediaBrowserServiceCompat by passing it to MediaBrowserBase, adding nothing.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserHolder extends MediaBrowserBase {
    public MediaBrowserHolder(MediaBrowserServiceCompat controller) {
        super(controller);
    }
}
