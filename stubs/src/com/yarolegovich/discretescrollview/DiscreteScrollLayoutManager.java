/*
 * Stand-in for DiscreteScrollView's layout manager (com.yarolegovich.discretescrollview), which no
 * registry here serves. Written from the app's calls: DiscreteScrollView lays its items out with it,
 * and the app's own code uses it only as a RecyclerView.LayoutManager.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** A linear layout manager whose smooth scrolls end with the target item centred. */
public class DiscreteScrollLayoutManager extends LinearLayoutManager {
    int itemTransitionTimeMillis = 150;

    public DiscreteScrollLayoutManager(Context context) {
        // Always horizontal and not reversed at first; the library's manager is its own
        // RecyclerView.LayoutManager, not a LinearLayoutManager.
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            // Each item's width takes itemTransitionTimeMillis to pass.
            @Override
            protected int calculateTimeForScrolling(int dx) {
                View first = getChildAt(0);
                int itemSize = first == null ? 1 : Math.max(1, first.getWidth());
                return (int) Math.ceil(Math.abs(dx) * (double) itemTransitionTimeMillis / itemSize);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
