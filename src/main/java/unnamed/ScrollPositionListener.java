package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.EpgSourcesActivity;

/**
 * Scroll listener of the horizontal lists with a custom scrollbar; kind picks the screen held in
 * target. Kind 2 is the EPG sources list, whose thumb follows each scroll.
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
        switch (kind) {
            case 2:
                ((EpgSourcesActivity) target).updateScrollbar();
                break;
            default:
                break;
        }
    }
}
