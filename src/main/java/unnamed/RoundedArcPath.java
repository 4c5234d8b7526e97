/*
 * Draws a pointed corner instead of an arc: two straight 45-degree lines meet at a peak over the
 * given x, sized from the stored radius.
 */
package unnamed;

public final class RoundedArcPath extends SettingsProvider {
    public final float radius;

    public RoundedArcPath(float f) {
        super(0);
        this.radius = f - 0.001f;
    }

    @Override
    public final void addArcToPath(float f, float f2, float f3, EdgePath path) {
        float sqrt = (float) ((Math.sqrt(2.0d) * this.radius) / 2.0d);
        double d = this.radius;
        float sqrt2 = (float) Math.sqrt(Math.pow(d, 2.0d) - Math.pow(sqrt, 2.0d));
        // With radius 10, both offsets are about 7.07 and the peak is at y about -4.14, so both
        // ends sit at y about 2.93.
        path.reset(f2 - sqrt, ((float) (-((Math.sqrt(2.0d) * d) - d))) + sqrt2, 270.0f, 0.0f);
        path.lineTo(f2, (float) (-((Math.sqrt(2.0d) * d) - d)));
        path.lineTo(f2 + sqrt, ((float) (-((Math.sqrt(2.0d) * d) - d))) + sqrt2);
    }
}
