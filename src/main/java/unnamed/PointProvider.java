/*
 * Supplies a PointF for an integer index through its single method, pointAt.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    PointF pointAt(int i);
}
