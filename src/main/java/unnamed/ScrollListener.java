package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;

/**
 * One listener class serves two lists of the catch-up or the TV guide screen; kind 0 drives the
 * categories list and any other value drives the streams list.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final CatchUpActivity activity;
    public final EpgCategoryActivity guideActivity;

    public ScrollListener(CatchUpActivity activity, int i) {
        kind = i;
        this.activity = activity;
        this.guideActivity = null;
    }

    public ScrollListener(EpgCategoryActivity activity, int i) {
        kind = i;
        this.activity = null;
        this.guideActivity = activity;
    }

    private final void onCategoriesScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    private final void onStreamsScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    // Shows the search bar only while the list is scrolled back to its first item.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (guideActivity != null) {
            // The TV guide keeps the same flags as epgLoaded (categories) and pendingReload
            // (streams).
            boolean shown = kind == 0 ? guideActivity.epgLoaded : guideActivity.pendingReload;
            RecyclerView list = kind == 0 ? guideActivity.catsRecycler : guideActivity.streamsRecycler;
            View search = kind == 0 ? guideActivity.searchLayoutCats : guideActivity.searchLayoutStreams;
            if (shown) {
                search.setVisibility(((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0
                        ? View.VISIBLE : View.GONE);
            }
            return;
        }
        // Each branch reads its own activity flag, searchCatsEnabled for categories and
        // searchStreamsEnabled for streams, so toggling one flag leaves the other list's search bar
        // alone.
        switch (kind) {
            case 0:
                CatchUpActivity catchUp = activity;
                if (catchUp.searchCatsEnabled) {
                    // The layout manager is fetched from the activity's own recycler rather than
                    // the callback argument, so attaching this listener to another list still
                    // checks the original one.
                    if (((LinearLayoutManager) catchUp.categoriesRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                        catchUp.searchCatsLayout.setVisibility(View.VISIBLE);
                    } else {
                        catchUp.searchCatsLayout.setVisibility(View.GONE);
                    }
                }
                return;

            default:
                catchUp = activity;
                if (catchUp.searchStreamsEnabled) {
                    if (((LinearLayoutManager) catchUp.streamsRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                        catchUp.searchStreamsLayout.setVisibility(View.VISIBLE);
                    } else {
                        catchUp.searchStreamsLayout.setVisibility(View.GONE);
                    }
                }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {

        }
    }

}
