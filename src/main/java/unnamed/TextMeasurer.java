/*
 * Owns a TextPaint whose text size starts at 10, next to a static per-thread slot.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {
    public static final ThreadLocal threadLocalCache = new ThreadLocal();
    public final TextPaint paint = new TextPaint();

    public TextMeasurer() {
        paint.setTextSize(10.0f);
    }
}
