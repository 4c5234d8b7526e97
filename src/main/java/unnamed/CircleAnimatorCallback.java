/*
 * Both callbacks cast target to the view class that type names, and any type other than 0 takes
 * the Sky branch. Cancel and repeat do nothing. An Android Animator still reports end after a
 * cancel, so a cancelled circle runs its end action unless skipEndAction is set.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.galvilix.player.CustomPlayerUI.dtpv.youtube.views.CircleClipTapView;
import com.galvilix.player.PlayerVlcSky.youtube.views.CircleClipTapViewSky;

/**
 * Animation listener of the tap circle views; type 0 is the player's CircleClipTapView, 1 the live
 * player's CircleClipTapViewSky. The view shows when its circle starts and runs its end action
 * when the circle ends.
 */
public final class CircleAnimatorCallback implements Animator.AnimatorListener {

    public final int type;
    public final Object target;

    public CircleAnimatorCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // skipEndAction is read only when the circle ends, so a view can set it while the
        // animation runs to drop endAction for that one run.
        switch (this.type) {
            case 0:
                CircleClipTapView circleClipTapView = (CircleClipTapView) this.target;
                if (!circleClipTapView.skipEndAction) {
                    circleClipTapView.endAction.run();
                }
                return;
            default:
                CircleClipTapViewSky circleClipTapViewSky = (CircleClipTapViewSky) this.target;
                if (!circleClipTapViewSky.skipEndAction) {
                    circleClipTapViewSky.endAction.run();
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Visibility is set on every start, so a view hidden after an earlier run shows again for
        // the next one.
        switch (this.type) {
            case 0:
                ((CircleClipTapView) this.target).setVisibility(View.VISIBLE);
                return;
            default:
                ((CircleClipTapViewSky) this.target).setVisibility(View.VISIBLE);
        }
    }
}
