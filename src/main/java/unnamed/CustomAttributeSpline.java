/*
 * Fits a spline through keyed custom-attribute points and applies the curve's value at a position
 * to a view. computeCurve must run before applyValue, because applyValue reads the curve and the
 * values buffer that computeCurve creates.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class CustomAttributeSpline extends KeyFrameBase {
   public float[] values;
   public SparseArray pointsByPos;

   @Override
   public final void rejectFloatValue(int position, float value) {
      throw new RuntimeException("don't call for custom attribute call setPoint(pos, ConstraintAttribute)");
   }

   @Override
   public final void applyValue(View view, float position) {
      // The curve writes into the shared values buffer, and the first stored point applies those
      // numbers to the view.
      this.curve.getPosition(position, this.values);
      ((CustomAttributeValue) this.pointsByPos.valueAt(0)).applyToView(view, this.values);
   }

   @Override
   public final void computeCurve(int curveType) {
      SparseArray points = this.pointsByPos;
      int count = points.size();
      // The first point fixes the width of every row, so the map needs at least one point.
      int valueCount = ((CustomAttributeValue) points.valueAt(0)).valueCount();
      double[] positions = new double[count];
      this.values = new float[valueCount];
      double[][] curveValues = new double[count][valueCount];

      for (int i = 0; i < count; ++i) {
         int key = points.keyAt(i);
         CustomAttributeValue point = (CustomAttributeValue) points.valueAt(i);
         // SparseArray keys run in ascending order and are scaled by 0.01, so key 25 becomes
         // position 0.25.
         positions[i] = key * 0.01;
         point.copyValues(this.values);
         int j = 0;

         double[] row;
         while (true) {
            row = curveValues[i];
            if (j >= this.values.length) {
               break;
            }

            row[j] = this.values[j];
            ++j;
         }
      }

      this.curve = SplineCurve.create(curveType, positions, curveValues);
   }
}
