/*
 * Shared, immutable state behind GifDrawable: the GIF bytes, loaders, transformation, target size,
 * options and a bitmap. Each newDrawable call builds a new GifDrawable over this same state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class GifBitmapState extends Drawable.ConstantState {
    public final GifOptions options;
    public final Bitmap bitmap;
    public final FrameLoader frameLoader;
    public final byte[] data;
    public final ResourceLoader resourceLoader;
    public final Context context;
    public final Transformation transformation;
    public final int targetWidth;
    public final int targetHeight;

    @Override
    public int getChangingConfigurations() {
        // Reports no configuration-dependent changes.
        return 0;
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        // The Resources argument is ignored, so every drawable is built the same way.
        return newDrawable();
    }

    @Override
    public Drawable newDrawable() {
        return new GifDrawable(this);
    }

    public GifBitmapState(ResourceLoader loaderResource, byte[] bArr, Context context, Transformation transformation, int i, int i2, GifOptions gifOptions, FrameLoader frameLoader, Bitmap bitmap) {
        this.resourceLoader = loaderResource;
        this.data = bArr;
        this.frameLoader = frameLoader;
        this.bitmap = bitmap;
        // Only the application context is kept, so the shared state holds no reference to a
        // shorter-lived context passed in by the caller.
        this.context = context.getApplicationContext();
        this.transformation = transformation;
        this.targetWidth = i;
        this.targetHeight = i2;
        this.options = gifOptions;
    }
}
