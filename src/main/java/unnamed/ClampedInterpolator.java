/*
 * Interpolator whose getInterpolation returns InterpolationUtils.interpolate called with 0.4f,
 * 1.0f and the fraction; the constructor passes its type on to EngineKey.
 */
package unnamed;

public final class ClampedInterpolator extends EngineKey
{
    @Override
    public final float getInterpolation(float fraction, final float other) {
        fraction = InterpolationUtils.interpolate(0.4f, 1.0f, fraction);
        return fraction;
    }
    
    public ClampedInterpolator(final int type) {
        super(type);
    }
}
