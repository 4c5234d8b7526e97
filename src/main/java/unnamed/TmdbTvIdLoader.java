/*
 * Resolves a TV id for tmdbId, from the cache when possible, then fetches and stores metadata for
 * the season under cacheKey. A cached "__NONE__" marker or a failed lookup stores the same marker
 * under cacheKey and saves without fetching. Every path, including interrupts and exceptions, ends
 * with finish(requestKey) in the finally block.
 */
package unnamed;

/**
 * Runnable that resolves a TMDb TV show ID before continuing with metadata
 * fetch.
 */
public final class TmdbTvIdLoader implements Runnable {
    public final MetadataCache loader;
    public final int tmdbId;
    public final String cacheKey;
    public final String title;
    public final String year;
    public final int season;
    public final ImageLoadCallback callback;
    public final String requestKey;

    public TmdbTvIdLoader(
            MetadataCache loader, int tmdbId, String cacheKey,
            String title, String year, int season,
            ImageLoadCallback callback, String requestKey) {
        this.loader = loader;
        this.tmdbId = tmdbId;
        this.cacheKey = cacheKey;
        this.title = title;
        this.year = year;
        this.season = season;
        this.callback = callback;
        this.requestKey = requestKey;
    }

    @Override
    public void run() {
        try {
            // Resolved ids are cached under this key so later runs skip the lookup; for example,
            // tmdbId 42 uses key tmdb_tv_id_42.
            String tvIdKey = "tmdb_tv_id_" + tmdbId;
            String cachedTvId = (String) loader.entries.get(tvIdKey);

            int tvId = -1;
            if (cachedTvId != null) {
                if ("__NONE__".equals(cachedTvId)) {
                    loader.entries.put(cacheKey, "__NONE__");
                    loader.save();
                    return;
                }
                // parseInt throws on a non-numeric cached value; the exception still passes
                // through finally.
                tvId = Integer.parseInt(cachedTvId);
            } else {
                try {
                    // Sleeps 350 ms before the lookup and again before the fetch, so a run with no
                    // cached id waits at least 700 ms.
                    Thread.sleep(350);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller and returns without a lookup;
                    // finish still runs.
                    Thread.currentThread().interrupt();
                    return;
                }
                tvId = MetadataCache.lookupTmdbId(title, year);
                if (tvId == -1) {
                    loader.entries.put(tvIdKey, "__NONE__");
                    // Both keys get the marker, so a later run for this tmdbId stops at the cache
                    // check without another lookup.
                    loader.entries.put(cacheKey, "__NONE__");
                    loader.save();
                    return;
                }
                // Unlike the failure paths, this path does not call save.
                loader.entries.put(tvIdKey, String.valueOf(tvId));
            }

            try {
                Thread.sleep(350);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            loader.fetchAndStore(title, tvId, tmdbId, season, cacheKey, callback);
        } finally {
            loader.finish(requestKey);
        }
    }
}
