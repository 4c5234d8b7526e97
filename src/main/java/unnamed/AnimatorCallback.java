/*
 * Switches off child-layout animation on a playback fragment's vertical grid when an animator
 * starts. When the animator ends, it switches it back on only if the fragment's z is above zero.
 * Both target kinds go through the same steps and differ only in the cast and the grid accessor,
 * b() or n(). Cancel and repeat are no-ops, so a cancelled animation is handled by onAnimationEnd,
 * which Animator also calls after a cancel.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.widget.VerticalGridView;


/**
 * Animation listener whose type code picks the target class: 2 for PlaybackFragment, any other
 * value for PlaybackSupportFragment (leanback's fade listeners, which reach package-private
 * members). Types 0 and 1, the tap circle views, are CircleAnimatorCallback.
 */
public final class AnimatorCallback implements Animator.AnimatorListener {

    /**
     * Chosen once in the constructor; every callback switches on it, so it must agree with the
     * runtime class of target.
     */
    public final int type;
    /**
     * Cast on every callback, so a target that does not match type fails with ClassCastException
     * at the first animation event.
     */
    public final Object target;

    public AnimatorCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 2:
                PlaybackFragment playbackFragment = (PlaybackFragment)this.target;
                // Re-enabling happens only while z is positive; otherwise the grid keeps animation
                // off and only the first-row check below runs.
                if (playbackFragment.z > 0) {
                    if (playbackFragment.b() != null) {
                        playbackFragment.b().setAnimateChildLayout(true);
                    }
                } else {
                    // The grid can be null here, so it is checked before the selected position is
                    // read.
                    VerticalGridView verticalGridView = playbackFragment.b();
                    if (verticalGridView != null && verticalGridView.getSelectedPosition() == 0) {
                        ResultWrapper resultWrapper = (ResultWrapper)verticalGridView.I(0);
                    }
                }
                return;
            default:
                PlaybackSupportFragment playbackSupportFragment = (PlaybackSupportFragment)this.target;
                if (playbackSupportFragment.z > 0) {
                    if (playbackSupportFragment.n() != null) {
                        playbackSupportFragment.n().setAnimateChildLayout(true);
                    }
                } else {
                    VerticalGridView verticalGridView = playbackSupportFragment.n();
                    if (verticalGridView != null && verticalGridView.getSelectedPosition() == 0) {
                        ResultWrapper resultWrapper = (ResultWrapper)verticalGridView.I(0);
                    }
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 2:
                PlaybackFragment playbackFragment = (PlaybackFragment)this.target;
                // The accessor is called twice, and each result is null-checked, so a fragment
                // without a grid is skipped quietly.
                if (playbackFragment.b() != null) {
                    playbackFragment.b().setAnimateChildLayout(false);
                }
                return;
            default:
                PlaybackSupportFragment playbackSupportFragment = (PlaybackSupportFragment)this.target;
                if (playbackSupportFragment.n() != null) {
                    playbackSupportFragment.n().setAnimateChildLayout(false);

                    return;
                }
                // Reached only when the support fragment has no grid; nothing is changed.
                break;
        }
    }
}
