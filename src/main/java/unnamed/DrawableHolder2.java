/*
 * Keeps a bitmap drawable with a working copy of its starting bounds, scale factors, timing
 * fields, an interpolator and running/ended flags, all public and mutable for other code to
 * update.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Interpolator;

public final class DrawableHolder2 {

    public float scaleX = 1.0F;

    public float scaleY = 1.0F;

    public long startTime;

    public long duration;

    public int index;

    public boolean ended;

    public Interpolator interpolator;

    public boolean running;

    public TransportFactoryRegistry animationCallback;

    public final BitmapDrawable drawable;

    public final Rect bounds;

    public final Rect originalBounds;

    public DrawableHolder2(BitmapDrawable drawable, Rect originalBounds) {
        this.drawable = drawable;
        this.originalBounds = originalBounds;
        // Copies originalBounds, so later changes to bounds leave the starting rectangle
        // unchanged.
        this.bounds = new Rect(originalBounds);
        if (drawable != null) {
            // Alpha comes from scaleX: its initial 1.0 gives 255, fully opaque. The null check
            // lets a holder exist without a drawable.
            drawable.setAlpha((int) (this.scaleX * 255.0F));
            drawable.setBounds(this.bounds);
        }
    }
}
