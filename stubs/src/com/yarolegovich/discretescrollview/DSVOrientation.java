/*
 * Stand-in for DiscreteScrollView's DSVOrientation (com.yarolegovich.discretescrollview), which no
 * registry here serves. Written from the app's calls (LatestMoviesFragment, LatestSeriesFragment).
 */
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

/** The direction a DiscreteScrollView scrolls in. */
public enum DSVOrientation {
    /**
     * The library also has VERTICAL.
     */
    HORIZONTAL(RecyclerView.HORIZONTAL);

    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
