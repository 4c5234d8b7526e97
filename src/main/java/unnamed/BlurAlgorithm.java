/*
 * Contract for a blur backend: it names its bitmap config, blurs a source bitmap at a radius,
 * draws a bitmap to a canvas and can be reset.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface BlurAlgorithm {
    Bitmap.Config getBitmapConfig();

    Bitmap applyBlur(Bitmap source, float radius);

    void renderTo(Canvas canvas, Bitmap bitmap);
    void reset();
}
