/*
 * Holds the paints, path and gradient stop positions used to draw a shadow. setAlphaFromColor
 * turns one base colour into ambient, spot and penumbra values through ColorAlpha.withAlpha with
 * 68, 20 and 0, and gives shadowPaint the ambient one.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter
{
    public final Paint ambientPaint;
    public int ambientAlpha;
    public static final int[] ambientColors;
    public static final float[] ambientPositions;
    public final Paint shadowPaint;
    public final Path path;
    public final Paint spotPaint;
    public int spotAlpha;
    public static final int[] spotColors;
    public static final float[] spotPositions;
    public final Paint transparentPaint;
    public int penumbraAlpha;
    
    static {
        ambientColors = new int[3];
        // Stops at 0, 0.5 and 1 spread the three ambient colours evenly.
        ambientPositions = new float[] { 0.0f, 0.5f, 1.0f };
        spotColors = new int[4];
        // Stop 0.0 appears twice, so the first two spot colours meet with no blend between them.
        spotPositions = new float[] { 0.0f, 0.0f, 0.5f, 1.0f };
    }
    
    public ShadowPainter() {
        this.path = new Path();
        this.transparentPaint = new Paint();
        this.shadowPaint = new Paint();
        // -16777216 is 0xFF000000, opaque black, so the starting shadow colours are derived from
        // black.
        this.setAlphaFromColor(-16777216);
        // Colour 0 has zero alpha, so transparentPaint draws nothing visible.
        this.transparentPaint.setColor(0);
        (this.ambientPaint = new Paint(4)).setStyle(Paint.Style.FILL);
        // spotPaint copies ambientPaint, including the FILL style set just above, so this line
        // must stay after that call.
        this.spotPaint = new Paint(this.ambientPaint);
    }
    
    public final void setAlphaFromColor(final int n) {
        this.ambientAlpha = ColorAlpha.withAlpha(n, 68);
        this.spotAlpha = ColorAlpha.withAlpha(n, 20);
        this.penumbraAlpha = ColorAlpha.withAlpha(n, 0);
        this.shadowPaint.setColor(this.ambientAlpha);
    }
}
