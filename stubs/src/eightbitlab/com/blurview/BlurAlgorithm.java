/*
 * Stand-in for BlurView's BlurAlgorithm (eightbitlab.com.blurview, Dimezis/BlurView), which no
 * registry here serves. Written from the app's calls: the app only creates algorithms and hands
 * them to BlurView.setupWith.
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/** Blurs a small snapshot of what lies behind a BlurView. */
public interface BlurAlgorithm {
    /** Blurs the bitmap by the radius in its own pixels; may blur in place. */
    Bitmap applyBlur(Bitmap bitmap, float radius);
}
