/*
 * Lazily creates one process-wide AppCache on the first getCache call and returns that same cache
 * afterwards. Creation and reads both happen while holding the lock on the shared holder.
 */
package unnamed;

import android.content.Context;

public final class CacheHolder {
    public static final CacheHolder instance;
    public AppCache cache;

    static {
        CacheHolder holder = new CacheHolder();
        holder.cache = null;
        instance = holder;
    }

    public static AppCache getCache(Context ctx) {
        CacheHolder holder = instance;
        synchronized(holder) {
            if (holder.cache == null) {

                // Prefers the application context so the cache does not hold on to the caller's
                // activity or service; the passed context is used only when it has none.
                if (ctx.getApplicationContext() != null) {
                    ctx = ctx.getApplicationContext();
                }

                final AppCache cache = new AppCache();
                cache.context = ctx;
                holder.cache = cache;
            }

            return instance.cache;
        }

    }
}
