package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/** Computes a size as a ratio of the target rectangle's height. */
public final class HeightRatioFunction implements RectSizeFunction {

  /** Ratio with height of the referenced rectangle */
  public final float ratio;

  public HeightRatioFunction(float ratio) {
    this.ratio = ratio;
  }

  @Override
  public float computeSize(RectF targetBounds) {
    // Example: a ratio of 0.5 on a 200-high rectangle gives 100.
    return ratio * targetBounds.height();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof HeightRatioFunction)) {
      return false;
    }
    HeightRatioFunction other = (HeightRatioFunction) object;
    // Uses float ==, so NaN ratios never compare equal and 0.0 equals -0.0.
    return ratio == other.ratio;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {ratio});
  }
}
