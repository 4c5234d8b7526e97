/*
 * Holds one bitmap with a shared paint, and each newDrawable call wraps this same state in a new
 * Bw, with or without resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class BitmapConstantState extends Drawable.ConstantState {

    /**
     * Flags 6 combine Paint.FILTER_BITMAP_FLAG (2) and Paint.DITHER_FLAG (4).
     */
    public static final Paint DEFAULT_PAINT = new Paint(6);

    public final Bitmap bitmap;
    public int changingConfigurations;
    public Paint paint;

    public BitmapConstantState(Bitmap bitmap) {
        this.paint = DEFAULT_PAINT;
        this.bitmap = bitmap;
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports 0 whatever the changingConfigurations field holds.
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new Bw(null, this);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new Bw(resources, this);
    }
}
