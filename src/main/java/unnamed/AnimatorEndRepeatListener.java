/*
 * Animator listener whose int mode picks one reaction on its FrameAnimator. Mode 1 stops the
 * animator when the animation ends, then calls its completeCallback if one is set. Mode 0 advances
 * the colour index offset on each repeat. Every other mode, and every other callback, only defers
 * to the AnimatorListenerAdapter defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndRepeatListener extends AnimatorListenerAdapter {
    public final int mode;
    public final FrameAnimator owner;

    public AnimatorEndRepeatListener(FrameAnimator frameAnimator, int i) {
        this.mode = i;
        this.owner = frameAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 1:
                super.onAnimationEnd(animator);
                FrameAnimator frameAnimator = this.owner;
                frameAnimator.stopAnimation();
                AnimationCallback completeCallback = frameAnimator.completeCallback;
                if (completeCallback != null) {
                    completeCallback.onAnimationComplete();
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationRepeat(animator);
                FrameAnimator frameAnimator = this.owner;
                // The offset wraps modulo the colour count, so with three colours an offset of 2
                // becomes 0; colorsDirty flags that the colour order changed.
                frameAnimator.colorIndexOffset = (frameAnimator.colorIndexOffset + 1) % frameAnimator.spec.colors.length;
                frameAnimator.colorsDirty = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
