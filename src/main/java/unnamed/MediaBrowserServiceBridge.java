/*
 * On createBrowserService, builds a MediaBrowserImpl for the wrapped MediaBrowserServiceCompat,
 * stores it in the inherited frameworkService field and then calls its onCreate.
 */
package unnamed;

import android.service.media.MediaBrowserService;

import androidx.media.MediaBrowserServiceCompat;

public class MediaBrowserServiceBridge extends EventQuery
{
    public final MediaBrowserServiceCompat service;
    
    public MediaBrowserServiceBridge(final MediaBrowserServiceCompat service) {
        super(service);
        this.service = service;
    }
    
    @Override
    public void createBrowserService() {
        final MediaBrowserService browserService = new MediaBrowserImpl(this, this.service);
        // Assigned before onCreate runs, so frameworkService is already set while that call
        // executes.
        this.frameworkService = browserService;
        browserService.onCreate();
    }
}
