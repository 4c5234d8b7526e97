/*
 * Interpolates each coordinate linearly. For example, fraction 0.25 from x=0 to x=8 gives 2. The
 * shared INSTANCE writes into a single result object.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class VectorEvaluator implements TypeEvaluator {
    // Reused for every evaluation, so callers must copy the returned value if they keep it
    public final Vector3 result = new Vector3();

    public static final VectorEvaluator INSTANCE = new VectorEvaluator();

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        Vector3 start = (Vector3) obj;
        Vector3 end = (Vector3) obj2;
        float endX = end.x;
        float startX = start.x;
        float endY = end.y;
        float startY = start.y;
        float endZ = end.z;
        float startZ = start.z;
        result.x = (startX * (1.0f - f)) + (endX * f);
        result.y = (startY * (1.0f - f)) + (endY * f);
        result.z = (startZ * (1.0f - f)) + (endZ * f);
        return result;
    }
}
