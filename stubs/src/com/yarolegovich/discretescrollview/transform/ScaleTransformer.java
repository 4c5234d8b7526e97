/*
 * Stand-in for DiscreteScrollView's ScaleTransformer (com.yarolegovich.discretescrollview.transform),
 * which no registry here serves. Written from the app's calls (LatestMoviesFragment,
 * LatestSeriesFragment).
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Scales the centred item to the maximum scale and the others down towards the minimum. */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private final float minScale;
    private final float maxMinDiff;
    private final Pivot.Y pivotY;

    ScaleTransformer(Builder builder) {
        this.minScale = builder.minScale;
        this.maxMinDiff = builder.maxScale - builder.minScale;
        this.pivotY = builder.pivotY;
    }

    @Override
    public void transformItem(View item, float position) {
        float scale = minScale + maxMinDiff * (1f - Math.abs(position));
        // Always centred across; the library's builder also offers setPivotX.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() * pivotY.fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /** Builds a ScaleTransformer; by default it scales from 0.8 to 1 about the item's centre. */
    public static class Builder {
        private float minScale = 0.8f;
        private float maxScale = 1f;
        private Pivot.Y pivotY = Pivot.Y.CENTER;

        public Builder setMinScale(float scale) {
            this.minScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            this.maxScale = scale;
            return this;
        }

        public Builder setPivotY(Pivot.Y pivot) {
            this.pivotY = pivot;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(this);
        }
    }
}
