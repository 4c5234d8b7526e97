/*
 * Shows or hides one search bar of the live channels screen each time a list's scroll state
 * changes. kind picks the bar: 0 drives searchLayout2 and any other value drives searchLayout1.
 * Both branches do nothing while the activity's searchEnabled flag is false. The check uses the
 * RecyclerView passed to the callback, so one instance works for whichever list it is attached to.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.ChannelLiveActivity;

public final class ChannelLiveScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final ChannelLiveActivity activity;

    public ChannelLiveScrollListener(ChannelLiveActivity channelLiveActivity, int i) {
        kind = i;
        activity = channelLiveActivity;
    }

    private final void onSecondaryListScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    private final void onPrimaryListScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    // Shows the search bar only while the list is scrolled back to its first item.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {

        switch (kind) {
            case 0:
                ChannelLiveActivity channelLiveActivity = activity;
                if (channelLiveActivity.searchEnabled) {
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                    // shown, so an empty list or a partly scrolled first row hides the bar. The
                    // cast requires a LinearLayoutManager or a subclass of it.
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                        channelLiveActivity.searchLayout2.setVisibility(View.VISIBLE);
                    } else {
                        channelLiveActivity.searchLayout2.setVisibility(View.GONE);
                    }
                }
                return;

            default:
                channelLiveActivity = activity;
                if (channelLiveActivity.searchEnabled) {
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                        channelLiveActivity.searchLayout1.setVisibility(View.VISIBLE);
                    } else {
                        channelLiveActivity.searchLayout1.setVisibility(View.GONE);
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
