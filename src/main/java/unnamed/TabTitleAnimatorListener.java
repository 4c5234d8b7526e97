/*
 * Finishes a tab title switch animation. At the end, it commits targetIndex on the owner, clears
 * the owner's running animator, hides the old title and resets the icon view's offset and opacity.
 * At the start, it makes the icon view visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TabTitleAnimatorListener extends AnimatorListenerAdapter {
    public final TabLayoutHost owner;
    public final int targetIndex;
    public final TextView iconView;
    public final TextView titleView;
    /**
     * Mode 1 also clears the owner's title label when the animation ends.
     */
    public final int mode;

    public TabTitleAnimatorListener(TabLayoutHost owner, int targetIndex, TextView titleView, int mode, TextView iconView) {
        super();
        this.owner = owner;
        this.targetIndex = targetIndex;
        this.titleView = titleView;
        this.mode = mode;
        this.iconView = iconView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.currentIndex = this.targetIndex;
        this.owner.runningAnimator = null;
        TextView titleView = this.titleView;
        if(titleView != null) {
            // 4 is View.INVISIBLE, so the title keeps its layout space.
            titleView.setVisibility(4);
            int mode = this.mode;
            if(mode == 1 && this.owner.titleLabel != null) {
                TextView label = this.owner.titleLabel;
                label.setText(null);
            }
        }

        TextView iconView = this.iconView;
        if(iconView != null) {
            // Restores the resting pose so the next run starts from zero offset and full opacity.
            iconView.setTranslationY(0f);
            iconView.setAlpha(1f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if(this.iconView != null) {
            this.iconView.setVisibility(View.VISIBLE);
        }
    }
}
