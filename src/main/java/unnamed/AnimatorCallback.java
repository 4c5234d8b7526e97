package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.leanback.app.PlaybackFragment;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.widget.VerticalGridView;

import com.galvilix.player.CustomPlayerUI.dtpv.youtube.views.CircleClipTapView;
import com.galvilix.player.PlayerVlcSky.youtube.views.CircleClipTapViewSky;

/**
 * Animation listener whose type code picks the target class: 0 and 1 for the tap circle views, 2
 * for PlaybackFragment, any other value for PlaybackSupportFragment.
 */
public final class AnimatorCallback implements Animator.AnimatorListener {

    public final int type;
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
            case 0:
                CircleClipTapView circleClipTapView = (CircleClipTapView)this.target;
                // The end action runs only when skipEndAction is unset, so a caller can suppress
                // it for one animation.
                if (!circleClipTapView.skipEndAction) {
                    circleClipTapView.endAction.run();
                }
                return;
            case 1:
                CircleClipTapViewSky circleClipTapViewSky = (CircleClipTapViewSky)this.target;
                if (!circleClipTapViewSky.skipEndAction) {
                    circleClipTapViewSky.endAction.run();
                }
                return;
            case 2:
                PlaybackFragment playbackFragment = (PlaybackFragment)this.target;
                // When z is positive, child layout animation is switched back on; it is switched
                // off in onAnimationStart, so the two calls bracket the animation.
                if (playbackFragment.z > 0) {
                    if (playbackFragment.b() != null) {
                        playbackFragment.b().setAnimateChildLayout(true);
                    }
                } else {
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
            case 0:
                ((CircleClipTapView)this.target).setVisibility(View.VISIBLE);
                return;
            case 1:
                ((CircleClipTapViewSky)this.target).setVisibility(View.VISIBLE);
                return;
            case 2:
                PlaybackFragment playbackFragment = (PlaybackFragment)this.target;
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
                break;
        }
    }
}
