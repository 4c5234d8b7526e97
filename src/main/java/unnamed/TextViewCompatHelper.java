/*
 * Static pass-throughs to TextView's auto-size and font-variation methods. The platform provides
 * these from API level 26, so callers must check the version first. applyFontVariations returns
 * whatever setFontVariationSettings reports for the settings string.
 */
package unnamed;

import android.widget.TextView;

public abstract class TextViewCompatHelper {

   public static int readAutoSizeGranularity(TextView textView) {
      return textView.getAutoSizeStepGranularity();
   }

   public static void applyAutoSizePresets(TextView textView, int[] presetSizes, int unit) {
      textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
   }

   public static boolean applyFontVariations(TextView textView, String settings) {
      return textView.setFontVariationSettings(settings);
   }

   public static void applyUniformAutoSize(TextView textView, int minSize, int maxSize, int stepGranularity, int unit) {
      textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepGranularity, unit);
   }
}
