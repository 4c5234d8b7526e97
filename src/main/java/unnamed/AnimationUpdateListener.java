/*
 * Drives one animated property of the owner's target view from each animator frame. Kind 0 copies
 * the animated float into alpha, and any other kind applies it to both X and Y scale, so one class
 * serves both a fade animator and a scale animator.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final FadeScaleAnimation owner;

    public AnimationUpdateListener(FadeScaleAnimation animation, int i) {
        this.kind = i;
        this.owner = animation;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float; the cast fails for animators built with another
        // value type.
        switch (this.kind) {
            case 0:
                this.owner.targetView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                AnimationTarget target = this.owner;
                target.targetView.setScaleX(floatValue);
                target.targetView.setScaleY(floatValue);
                return;
        }
    }
}
