/*
 * Plays an AnimationDrawable's frames by animating its currentIndex property with an
 * ObjectAnimator, forward or in reverse. The constructor copies each frame's duration into a
 * FrameTimingInterpolator and sums the durations into the animator's total length. start, cancel
 * and reverse forward to that animator, and isLoop reports the flag given at construction.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationController extends ActivityThemer {
    public final boolean loop;
    public final ObjectAnimator animator;

    public FrameAnimationController(AnimationDrawable drawable, boolean reversed, boolean loop) {
        int numFrames = drawable.getNumberOfFrames();
        int i = 0;
        // Reversed playback runs from the last index down to 0; for example, 5 frames reversed
        // animate from 4 to 0.
        int start = !reversed ? 0 : numFrames - 1;
        int end = reversed ? 0 : numFrames - 1;
        FrameTimingInterpolator interpolator = new FrameTimingInterpolator();
        int numFrames2 = drawable.getNumberOfFrames();
        interpolator.frameCount = numFrames2;
        int[] array = interpolator.frameDurations;
        // The durations array is reused when it is already large enough and is reallocated only
        // when it is null or shorter than the frame count.
        if (array == null || array.length < numFrames2) {
            interpolator.frameDurations = new int[numFrames2];
        }

        int[] frameDurations = interpolator.frameDurations;
        int totalDuration = 0;
        while (i < numFrames2) {
            // In reverse mode slot i holds the duration of frame count-1-i, so slots follow
            // playback order. For example, durations 100, 200, 300 become 300, 200, 100, with a
            // total of 600.
            int index = reversed ? (numFrames2 - i - 1) : i;
            int duration = drawable.getDuration(index);
            frameDurations[i] = duration;
            totalDuration += duration;
            i++;
        }

        interpolator.totalDuration = totalDuration;
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", new int[]{start, end});
        // Auto-cancel makes starting this animator cancel any other ObjectAnimator running on the
        // same drawable and property.
        animator.setAutoCancel(true);
        animator.setDuration(interpolator.totalDuration);
        animator.setInterpolator(interpolator);
        this.loop = loop;
        this.animator = animator;
    }

    @Override
    public final void reverse() {
        animator.reverse();
    }

    @Override
    public final void start() {
        animator.start();
    }

    @Override
    public final void cancel() {
        animator.cancel();
    }

    @Override
    public final boolean isLoop() {
        return loop;
    }
}
