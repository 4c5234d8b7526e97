package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.galvilix.player.CustomPlayerUI.dtpv.youtube.views.SecondsView;

/**
 * One step of the SecondsView icon cycle: animates 0 to 1, runs start before the first frame,
 * hands every value to update and runs end when the step finishes, which starts the next step.
 */
public final class SecondsAnimator extends ValueAnimator {
    public final SecondsView view;

    public SecondsAnimator(SecondsView view, Runnable start, ValueConsumer update, Runnable end) {
        this.view = view;
        // Each frame hands update the animated value, a Float between 0 and 1, as an Object.
        setFloatValues(0f, 1f);
        addUpdateListener(animation -> update.accept(animation.getAnimatedValue()));
        addListener(new AnimatorListenerAdapter() {
            // The flag is reset at each start, so a step that is restarted after a cancel runs end
            // again.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
                start.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Android's Animator calls onAnimationEnd after onAnimationCancel, so the flag is
                // the only way to tell the two apart.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled step (resetAnimation) must not start the next one.
                if (!cancelled) {
                    end.run();
                }
            }
        });
    }
}
