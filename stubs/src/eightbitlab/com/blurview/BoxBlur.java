/*
 * Part of the BlurView stand-in (eightbitlab.com.blurview), which no registry here serves: the
 * blur that both of the stand-in's algorithms run.
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/** A box blur on the CPU, one horizontal and one vertical pass, in place. */
abstract class BoxBlur implements BlurAlgorithm {
    @Override
    public Bitmap applyBlur(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Rounds the radius and keeps it at least 1, so 0.4 blurs like 1; RenderScript's blur
        // takes the float radius as given.
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        int[] pass = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurLines(pixels, pass, h, w, w, 1, r);
        blurLines(pass, pixels, w, h, 1, w, r);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with the r pixels on each side along its line, edges repeated. Line k
     * starts at k * lineStep; its pixels are step apart.
     */
    private static void blurLines(int[] src, int[] dst, int lines, int length, int lineStep, int step, int r) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int p = src[base + Math.min(Math.max(k, 0), length - 1) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[base + i * step] = (a / div) << 24 | (red / div) << 16 | (green / div) << 8 | blue / div;
                // Slide the window one pixel: drop its first pixel, take in the next one.
                int out = src[base + Math.max(i - r, 0) * step];
                int in = src[base + Math.min(i + r + 1, length - 1) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
