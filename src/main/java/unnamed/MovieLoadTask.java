/*
 * Loads a movie list for a MovieLoader in pages of 200 rows. Kind 0 reads one page from catalogDb
 * and posts a kind 2 task through mainHandler. Kind 2 stores those rows in pageCache and notifies
 * the changed range. Any other kind sets itemCount from page and refreshes the whole list. Both
 * posted kinds act only while their query is still the adapter's current one.
 */
package unnamed;

import com.galvilix.player.GetterSetter.MovieQuery;

import java.util.ArrayList;
import java.util.List;

public final class MovieLoadTask implements Runnable {
    public final int kind;
    public final MovieLoader adapter;
    public final MovieQuery query;
    public final int page;
    public final List rows;

    public MovieLoadTask(MovieLoader adapter, MovieQuery query, int page, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.query = query;
        this.page = page;
        this.rows = null;
    }

    /** Kind 2, on the main thread: the rows of a page just read arrive at the adapter. */
    public MovieLoadTask(MovieLoader adapter, MovieQuery query, int page, List rows) {
        this.kind = 2;
        this.adapter = adapter;
        this.query = query;
        this.page = page;
        this.rows = rows;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int i = this.page;
                MovieLoader adapter = this.adapter;
                // Page i covers the rows from i * 200 onward; for example, page 3 reads up to 200
                // rows starting at offset 600.
                ArrayList infos = adapter.catalogDb.queryStreamsPage(this.query, 200, i * 200);
                adapter.mainHandler.post(new MovieLoadTask(adapter, this.query, i, infos));
                break;
            }
            case 2: {
                // A page read for an earlier query is dropped.
                if (this.query == adapter.query) {
                    adapter.pageCache.put(this.page, this.rows);
                    // The notified range starts at the page's first row and spans only the rows
                    // returned, so a short last page notifies fewer than 200.
                    adapter.notifyItemRangeChanged(this.page * 200, this.rows.size());
                }
                break;
            }
            default: {
                MovieLoader adapter = this.adapter;
                // Queries are compared by reference, so an equal but separate query object counts
                // as stale.
                if (this.query == adapter.query) {
                    // In this kind, page carries the total row count rather than a page number.
                    adapter.itemCount = this.page;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
