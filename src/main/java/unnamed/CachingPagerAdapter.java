/*
 * Adds a key-to-LinkedEntry HashMap beside the base adapter: lookups read only this map, and
 * removal drops the key from both.
 */
package unnamed;

import java.util.HashMap;

public final class CachingPagerAdapter extends PagerAdapterBase {
    public final HashMap cache = new HashMap();

    @Override
    public final LinkedEntry getCachedItem(Object key) {
        return (LinkedEntry) cache.get(key);
    }

    @Override
    public final Object removeItem(Object key) {
    	Object removeItem = super.removeItem(key);
        cache.remove(key);
        return removeItem;
    }
}
