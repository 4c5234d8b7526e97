package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Fragments.LatestMoviesFragment;
import com.galvilix.player.Fragments.LatestSeriesFragment;

/**
 * Scroll listener of the horizontal lists with a custom scrollbar; kind picks the screen held in
 * target. Kind 2 is the EPG sources list, whose thumb follows each scroll. Kinds 6 and 7 are the
 * latest movies and series rows, whose count and dot carousel follow the card snapped into view.
 * Kind 3 is the episode grid, which closes the search keyboard once dragged.
 */
public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollPositionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only kind 2 reacts to scroll offsets; every other kind ignores onScrolled.
        switch (kind) {
            case 2:
                ((EpgSourcesActivity) target).updateScrollbar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Kinds other than 3, 6 and 7 ignore state changes; kind 2 uses only onScrolled.
        switch (kind) {
            case 3:
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                    }
                }
                break;
            case 6:
            case 7:
                // Waiting for IDLE reads the position once snapping has ended, not during the
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast needs a LinearLayoutManager. With no card fully visible this is
                    // RecyclerView.NO_POSITION (-1), which is passed on as is.
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (kind == 6) {
                        ((LatestMoviesFragment) target).onPageShown(position);
                    } else {
                        ((LatestSeriesFragment) target).onPageShown(position);
                    }
                }
                break;
            default:
                break;
        }
    }
}
