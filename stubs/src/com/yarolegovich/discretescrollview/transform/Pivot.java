/*
 * Stand-in for DiscreteScrollView's Pivot (com.yarolegovich.discretescrollview.transform), which no
 * registry here serves. Written from the app's calls (LatestMoviesFragment, LatestSeriesFragment).
 */
package com.yarolegovich.discretescrollview.transform;

/** Where on an item a transform is pivoted. */
public class Pivot {
    /** Vertical pivots, as a fraction of the item's height. */
    public enum Y {
        /**
         * The library also has TOP.
         */
        CENTER(0.5f),
        BOTTOM(1f);

        final float fraction;

        Y(float fraction) {
            this.fraction = fraction;
        }
    }
}
