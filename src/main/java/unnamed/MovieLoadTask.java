package unnamed;

import com.galvilix.player.GetterSetter.MovieQuery;

import java.util.ArrayList;

public final class MovieLoadTask implements Runnable {
    public final int kind;
    public final MovieLoader adapter;
    public final MovieQuery query;
    public final int page;

    public MovieLoadTask(MovieLoader adapter, MovieQuery query, int page, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.query = query;
        this.page = page;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int i = this.page;
                MovieLoader adapter = this.adapter;
                // Pages are 200 items each, so page 3 starts at offset 600.
                ArrayList infos = adapter.clickListener.queryStreamsPage(this.query, 200, i * 200);
                adapter.mainHandler.post(new HttpErrorTask(i, 2, adapter, this.query, infos));
                break;
            }
            default: {
                MovieLoader adapter = this.adapter;
                // Reference check drops a stale result when the loader's query has changed since
                // the task was posted.
                if (this.query == adapter.query) {
                    adapter.itemCount = this.page;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
