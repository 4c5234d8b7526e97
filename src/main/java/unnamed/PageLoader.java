package unnamed;

import android.util.LruCache;

import java.util.List;

/**
 * The pages of 200 movies a MovieLoader has read from the catalogue, by page index; the least
 * recently shown pages are dropped once 20 are held, and read again when scrolled back to.
 */
public final class PageLoader extends LruCache<Integer, List> {
    public final MovieLoader loader;

    public PageLoader(MovieLoader loader) {
        // With no sizeOf override the limit counts entries: 20 pages of 200 is 4000 movies.
        super(20);
        this.loader = loader;
    }

    public void clear() {
        evictAll();
    }
}
