/*
 * getStreamKeys ignores both its period and its list and always returns an immutable empty list.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class EmptyPeriodHelper {
  public static List getStreamKeys(MediaPeriod mediaPeriod,
      List list) {
    return	Collections.emptyList();
  }
}
