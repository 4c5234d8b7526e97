/*
 * Draws a linear progress track as rounded rectangles centred on the canvas origin. applyScale
 * must run before the draw methods. It moves and mirrors the canvas, clips to the track, and
 * stores the width, scaled height and corner radius that they read. Until then width is 300 and
 * height and radius are 0.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class RoundedRectDrawable extends IndicatorDrawingDelegate {
    public float height;
    public float radius;
    public float width = 300.0f;

    public RoundedRectDrawable(LinearIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public final void applyScale(Canvas canvas, float f) {
        Rect bounds = canvas.getClipBounds();
        this.width = bounds.width();
        IndicatorSpec spec = this.spec;
        float width = ((LinearIndicatorSpec) spec).trackThickness;
        canvas.translate(bounds.left + (bounds.width() / 2.0f), Math.max(0.0f, (bounds.height() - ((LinearIndicatorSpec) spec).trackThickness) / 2.0f) + (bounds.top + (bounds.height() / 2.0f)));
        if (((LinearIndicatorSpec) spec).inverse) {
            canvas.scale(-1.0f, 1.0f);
        }
        // Flips vertically when showing with showBehavior 1 or hiding with hideBehavior 2, so the
        // following translation moves the track the opposite way.
        if ((drawable.isShowing() && ((LinearIndicatorSpec) spec).showBehavior == 1) || (drawable.isHiding() && ((LinearIndicatorSpec) spec).hideBehavior == 2)) {
            canvas.scale(1.0f, -1.0f);
        }
        if (drawable.isShowing() || drawable.isHiding()) {
            // While showing or hiding, an f below 1 shifts the track by half the lost thickness:
            // thickness 4 with f 0.5 moves it by -1, and height becomes 2.
            canvas.translate(0.0f, (f - 1.0f) * ((LinearIndicatorSpec) spec).trackThickness / 2.0f);
        }
        float f2 = this.width;
        canvas.clipRect((-f2) / 2.0f, (-width) / 2.0f, f2 / 2.0f, width / 2.0f);
        this.height = ((LinearIndicatorSpec) spec).trackThickness * f;
        this.radius = ((LinearIndicatorSpec) spec).trackCornerRadius * f;
    }

    @Override
    public final void drawSegment(Canvas canvas, Paint paint, float f, float f2, int i) {
        if (f == f2) {
            return;
        }
        float f3 = this.width;
        float f4 = (-f3) / 2.0f;
        float f5 = this.radius * 2.0f;
        // A segment can slide across the width minus one corner diameter and is always that
        // diameter longer. So width 300, radius 2 and fractions 0 to 0.5 give left -150 and right
        // 2.
        float f6 = f3 - f5;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(i);
        RectF rectF = new RectF((f * f6) + f4, (-this.height) / 2.0f, f4 + (f2 * f6) + f5, this.height / 2.0f);
        float f7 = this.radius;
        canvas.drawRoundRect(rectF, f7, f7, paint);
    }

    @Override
    public final void drawBackground(Canvas canvas, Paint paint) {
        int p = FileSizeUtils.withAlpha(((LinearIndicatorSpec) this.spec).trackColor, drawable.alpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(p);
        RectF rectF = new RectF((-this.width) / 2.0f, (-this.height) / 2.0f, this.width / 2.0f, this.height / 2.0f);
        float f = this.radius;
        canvas.drawRoundRect(rectF, f, f, paint);
    }

    @Override
    public final int getIntrinsicWidth() {
        return ((LinearIndicatorSpec) this.spec).trackThickness;
    }

    @Override
    public final int getOpacity() {
        return -1;
    }
}
