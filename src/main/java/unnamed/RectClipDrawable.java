/*
 * Shape drawable that can leave a rectangular hole. While clipBounds is non-empty the shape is
 * drawn with that rectangle clipped out, and setClipBounds moves the hole.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public final class RectClipDrawable extends ShapeDrawableBase {
    public final RectF clipBounds = new RectF();

    public RectClipDrawable(ShapeAppearanceBuilder shapeAppearanceBuilder) {
        super(shapeAppearanceBuilder == null ? new ShapeAppearanceBuilder() : shapeAppearanceBuilder);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(-1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public final void drawShape(Canvas canvas) {
        RectF rectF = this.clipBounds;
        // A RectF is empty when left >= right or top >= bottom, so the initial 0, 0, 0, 0 draws
        // the full shape.
        if (rectF.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // save and restore keep the clip from leaking into later drawing on the same canvas. API
        // 26 and later go through the helper, older versions use clipRect with DIFFERENCE.
        canvas.save();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels.clipOutRect(canvas, rectF);
        } else {
            canvas.clipRect(rectF, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }

    public final void setClipBounds(float f, float f2, float f3, float f4) {
        RectF rectF = this.clipBounds;
        // Redraw is requested only on a real change: setting 0, 0, 10, 10 twice invalidates once.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            rectF.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }
}
