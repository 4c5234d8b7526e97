/*
 * Stand-in for BlurView's BlurViewFacade (eightbitlab.com.blurview), which no registry here serves.
 * Written from the app's calls: the settings the app makes on what BlurView.setupWith returns.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** Settings of a BlurView once set up. */
public interface BlurViewFacade {
    /** The blur radius, in the view's pixels. */
    BlurViewFacade setBlurRadius(float radius);

    /** Drawn first in each blurred frame, under the root, where the root is transparent. */
    BlurViewFacade setFrameClearDrawable(Drawable drawable);
}
