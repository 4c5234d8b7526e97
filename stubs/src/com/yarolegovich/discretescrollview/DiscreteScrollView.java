/*
 * Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview, yarolegovich), which no
 * registry here serves. Written from the app's calls (LatestMoviesFragment, LatestSeriesFragment,
 * NewDashboardActivity). A small working carousel: a RecyclerView that keeps one item centred,
 * snaps to it after each scroll and lets an item transformer restyle the items as they move.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/** A RecyclerView carousel that centres and snaps to one item at a time. */
public class DiscreteScrollView extends RecyclerView {
    private final DiscreteScrollLayoutManager layoutManager;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;
    private DiscreteScrollItemTransformer itemTransformer;
    // The adapter position of the centred item, as of the last time scrolling stopped.
    private int currentPosition;

    /**
     * Only this constructor for layout files exists here; the library also has
     * DiscreteScrollView(Context).
     */
    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new DiscreteScrollLayoutManager(context);
        setLayoutManager(layoutManager);
        new LinearSnapHelper().attachToRecyclerView(this);
        // The side padding that centres the first and last items must not hide the others.
        setClipToPadding(false);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    /** With true, a fling faster than the threshold may pass several items; else one at most. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    public void setItemTransitionTimeMillis(int millis) {
        layoutManager.itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        transformItems();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling && Math.abs(velocityX) >= slideOnFlingThreshold) {
            return super.fling(velocityX, velocityY);
        }
        int current = centredPosition();
        if (current == NO_POSITION || velocityX == 0) {
            return false;
        }
        int target = Math.max(0, Math.min(current + Integer.signum(velocityX), getAdapter().getItemCount() - 1));
        smoothScrollToPosition(target);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildAt(0);
        if (first != null) {
            // Side padding of half the free width lets the first and last items reach the centre.
            int side = Math.max(0, (getWidth() - first.getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                // Set after this layout pass, which would not serve a layout request made in it; the
                // padding moves where items start, so the current item is put back in the centre.
                post(() -> {
                    setPadding(side, getPaddingTop(), side, getPaddingBottom());
                    layoutManager.scrollToPositionWithOffset(currentPosition, 0);
                });
            }
        }
        transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && centredPosition() != NO_POSITION) {
            currentPosition = centredPosition();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    /** The adapter position of the item nearest the centre, or NO_POSITION with none. */
    private int centredPosition() {
        View nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(offsetFromCentre(child));
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        return nearest == null ? NO_POSITION : getChildAdapterPosition(nearest);
    }

    /** How far the child's centre is from this view's centre, in item widths (negative: left). */
    private float offsetFromCentre(View child) {
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        return (childCentre - getWidth() / 2f) / Math.max(1, child.getWidth());
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float position = Math.max(-1f, Math.min(1f, offsetFromCentre(child)));
            itemTransformer.transformItem(child, position);
        }
    }
}
