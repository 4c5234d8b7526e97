/*
 * Sprite drawable whose animationType picks one of four keyframe animations built with
 * SpriteAnimatorBuilder: a scale pulse, a fade combined with X and then Y flips, a two-axis flip,
 * and a vertical stretch. Each value array is paired index by index with its fractions array, so
 * both must have the same length. Type 2 also reshapes its drawing bounds through
 * SpriteDrawable.adjustBounds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

public final class PulseAnimatedDrawable extends AnimatedDrawableBase {
    public final int animationType;

    /**
     * super(1) is the same for every type; any value of i outside 0 to 2 falls through to the
     * vertical stretch animation.
     */
    public PulseAnimatedDrawable(int i) {
        super(1);
        this.animationType = i;
    }

    @Override
    public final ValueAnimator createAnimator() {
        SpriteProperty rotateY = SpriteDrawable.ROTATE_Y;
        SpriteProperty rotateX = SpriteDrawable.ROTATE_X;
        switch (this.animationType) {
            case 0: {
                // Over 1300 ms the scale falls from 1 to 0 by 35%, returns to 1 by 70% and holds
                // to the end; setEasing receives the same fractions.
                Float one = 1.0F;
                float[] fractions = {0.0F, 0.35F, 0.7F, 1.0F};
                SpriteAnimatorBuilder builder = new SpriteAnimatorBuilder(this);
                Float[] values = {one, 0.0F, one, one};
                builder.addFloatKeyframes(fractions, SpriteDrawable.SCALE, values);
                builder.duration = 1300L;
                builder.setEasing(fractions);
                return builder.build();
            }
            case 1: {
                // Over 2400 ms at a linear rate, the sprite is hidden with X at -180 for the first
                // 10%. It fades in while X turns to 0 by 25%, stays visible until 75%, then turns
                // Y to 180 by 90% while fading out.
                float[] fractions = {0.0F, 0.1F, 0.25F, 0.75F, 0.9F, 1.0F};
                SpriteAnimatorBuilder builder = new SpriteAnimatorBuilder(this);
                Integer zero = 0;
                Integer opaque = 255;
                Integer[] alphas = {zero, zero, opaque, opaque, zero, zero};
                builder.addIntKeyframes(fractions, SpriteDrawable.ALPHA, alphas);
                builder.addIntKeyframes(fractions, rotateX, new Integer[]{-180, -180, zero, zero, zero, zero});
                builder.addIntKeyframes(fractions, rotateY, new Integer[]{zero, zero, zero, zero, 180, 180});
                builder.duration = 2400L;
                builder.interpolator = new LinearInterpolator();
                return builder.build();
            }
            case 2: {
                // Over 1200 ms X turns from 0 to -180 in the first half, then Y turns from 0 to
                // -180 in the second half while X stays at -180.
                float[] fractions = {0.0F, 0.5F, 1.0F};
                SpriteAnimatorBuilder builder = new SpriteAnimatorBuilder(this);
                Integer zero = 0;
                Integer flipped = -180;
                builder.addIntKeyframes(fractions, rotateX, new Integer[]{zero, flipped, flipped});
                builder.addIntKeyframes(fractions, rotateY, new Integer[]{zero, zero, flipped});
                builder.duration = 1200L;
                builder.setEasing(fractions);
                return builder.build();
            }
            default: {
                // Over 1200 ms the vertical scale rises from 0.4 to 1 by 20%, drops back to 0.4 by
                // 40% and rests there for the remaining 60%.
                Float low = 0.4F;
                float[] fractions = {0.0F, 0.2F, 0.4F, 1.0F};
                SpriteAnimatorBuilder builder = new SpriteAnimatorBuilder(this);
                Float[] values = {low, 1.0F, low, low};
                builder.addFloatKeyframes(fractions, SpriteDrawable.SCALE_Y, values);
                builder.duration = 1200L;
                builder.setEasing(fractions);
                return builder.build();
            }
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        int i = this.animationType;
        if (i == 2) {
            Rect bounds = SpriteDrawable.adjustBounds(rect);
            setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
            return;
        }
        super.onBoundsChange(rect);
    }
}
