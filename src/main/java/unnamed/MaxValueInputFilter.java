/*
 * Accepts an edit only when the text it would produce is a whole number no greater than maxValue;
 * returning "" rejects the edit and returning null accepts it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxValueInputFilter implements InputFilter {

    public final int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder input = new StringBuilder(dest);
            input.replace(dstart, dend, source.subSequence(start, end).toString());
            // Example: with max 100, typing "3" after "12" gives 123 and is rejected. Deleting the
            // last digit gives "", which throws and is rejected too.
            int value = Integer.parseInt(input.toString());
            if (value > maxValue) {
                return "";
            }
        } catch (NumberFormatException nfe) {
            return "";
        }
        return null;
    }
}
