package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;

/**
 * Runs after a category list has scrolled to the selected row and gives that row the focus, so
 * D-pad left from the poster grid lands on the selected category: kind 1 on the movie screen,
 * kind 4 on the series screen.
 */
public final class ScrollPostRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public ScrollPostRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        RecyclerView list;
        // Kinds other than 1 and 4 do nothing.
        switch (kind) {
            case 1:
                list = ((MovieStreamActivity) target).categoryRcv;
                break;
            case 4:
                list = ((SeriesCategoryActivity) target).categoryRecycler;
                break;
            default:
                return;
        }
        // Null while the row is not laid out or is off screen; focus then stays where it was.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View row = holder.itemView;
            // Lets the row take focus in touch mode as well as by D-pad.
            row.setFocusableInTouchMode(true);
            row.requestFocus();
        }
    }
}
