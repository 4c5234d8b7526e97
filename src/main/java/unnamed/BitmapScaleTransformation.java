/*
 * Resizes a bitmap resource to a requested width and height. scaleType 0 crops to fill the target,
 * and any other value fits inside it while keeping the aspect ratio. Target bitmaps come from the
 * pool when it has one and are created otherwise, and a new result is wrapped in a pooled
 * resource. When no resizing is needed, the input resource is returned as is. getId returns a
 * distinct key for each of the two modes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

public final class BitmapScaleTransformation implements Transformation {
    public final FrameLoader bitmapPool;
    public final int scaleType;

    @Override
    public final String getId() {
        switch (this.scaleType) {
            case 0:
                return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
            default:
                return "FitCenter.com.bumptech.glide.load.resource.bitmap";
        }
    }

    public BitmapScaleTransformation(FrameLoader bitmapPool, int scaleType) {
        this.scaleType = scaleType;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource transform(Resource resource, int i, int i2) {
        float scale;
        // Sizes that fail this check raise IllegalArgumentException at the end. Integer.MIN_VALUE
        // on either side is then replaced by the source's own width or height.
        if (ThreadUtil.isValidDimensions(i, i2)) {
            Bitmap bitmap = (Bitmap) resource.get();
            if (i == Integer.MIN_VALUE) {
                i = bitmap.getWidth();
            }
            if (i2 == Integer.MIN_VALUE) {
                i2 = bitmap.getHeight();
            }
            FrameLoader frameLoader = this.bitmapPool;
            Bitmap bitmap2 = null;
            switch (this.scaleType) {
                case 0:
                    float f = 0.0f;
                    Bitmap.Config config = bitmap.getConfig();
                    if (config == null) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // The pooled bitmap is requested before it is known whether it will be used.
                    // If it goes unused, it is handed back to the pool below, or recycled if the
                    // pool refuses it.
                    Bitmap b = frameLoader.get(i, i2, config);
                    if (bitmap.getWidth() != i || bitmap.getHeight() != i2) {
                        Matrix matrix = new Matrix();
                        float f2 = 0.0f;
                        // Comparing cross products picks the axis to match without dividing. A
                        // source wider than the target's aspect ratio is scaled to the target
                        // height and centred horizontally. Example: 200x100 into 100x100 gives
                        // 200*100 > 100*100, so scale = 100/100 = 1.0 and the x offset = (100 -
                        // 200) * 0.5 = -50, cropping 50 pixels from each side.
                        if (bitmap.getWidth() * i2 > bitmap.getHeight() * i) {
                            scale = (float) i2 / bitmap.getHeight();
                            f = (i - (bitmap.getWidth() * scale)) * 0.5f;
                        } else {
                            scale = (float) i / bitmap.getWidth();
                            f2 = (i2 - (bitmap.getHeight() * scale)) * 0.5f;
                        }
                        matrix.setScale(scale, scale);
                        // Offsets are rounded to whole pixels by adding 0.5 and truncating.
                        matrix.postTranslate((int) (f + 0.5f), (int) (f2 + 0.5f));
                        Bitmap b2 = b != null ? b : Bitmap.createBitmap(i, i2, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
                        if (b2 != null) {
                            b2.setHasAlpha(bitmap.hasAlpha());
                        }
                        // Paint flags 6 combine FILTER_BITMAP_FLAG (2) and DITHER_FLAG (4) to
                        // smooth the scaled drawing.
                        new Canvas(b2).drawBitmap(bitmap, matrix, new Paint(6));
                        bitmap2 = b2;
                    } else {
                        bitmap2 = bitmap;
                    }
                    if (b != null && b != bitmap2 && !frameLoader.put(b)) {
                        b.recycle();
                        break;
                    }
                    break;
                default:
                    if (bitmap.getWidth() == i && bitmap.getHeight() == i2) {
                        Log.isLoggable("TransformationUtils", 2);
                        bitmap2 = bitmap;
                        break;
                    } else {
                        // The smaller of the two ratios makes the whole source fit. Example:
                        // 400x200 into 100x100 gives min(0.25, 0.5) = 0.25, so the output is
                        // 100x50 rather than the full 100x100.
                        float min = Math.min((float) i / bitmap.getWidth(), (float) i2 / bitmap.getHeight());
                        int width = (int) (bitmap.getWidth() * min);
                        int height = (int) (bitmap.getHeight() * min);
                        // Truncation can make the fitted size equal to the source size even when
                        // the target differs. In that case the source is used unchanged.
                        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                            Log.isLoggable("TransformationUtils", 2);
                            bitmap2 = bitmap;
                            break;
                        } else {
                            Bitmap.Config config2 = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                            bitmap2 = frameLoader.get(width, height, config2);
                            if (bitmap2 == null) {
                                bitmap2 = Bitmap.createBitmap(width, height, config2);
                            }
                            if (bitmap2 != null) {
                                bitmap2.setHasAlpha(bitmap.hasAlpha());
                            }
                            if (Log.isLoggable("TransformationUtils", 2)) {
                                bitmap.getWidth();
                                bitmap.getHeight();
                                bitmap2.getWidth();
                                bitmap2.getHeight();
                            }
                            Canvas canvas = new Canvas(bitmap2);
                            Matrix matrix2 = new Matrix();
                            matrix2.setScale(min, min);
                            canvas.drawBitmap(bitmap, matrix2, new Paint(6));
                            break;
                        }
                    }
            }
            // When no new bitmap was drawn, the original resource is returned rather than wrapping
            // the same bitmap in a second resource.
            if (bitmap.equals(bitmap2)) {
                return resource;
            }
            if (bitmap2 == null) {
                return null;
            }
            return new PooledBitmapResource(bitmap2, this.bitmapPool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + i + " or height: " + i2 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
