/*
 * Image target that puts a loaded resource into its ImageView, with kind, fixed at construction,
 * choosing how the resource is read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageTarget extends Target {
    public final int kind;

    public ImageTarget(ImageView imageView, int kind) {
        super(imageView);
        this.kind = kind;
    }

    @Override
    public final void setResource(Object obj) {
        // kind 0 expects a Bitmap and any other value a Drawable; a resource of the other type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                view.setImageBitmap(bitmap);
                break;
            default:
                Drawable drawable = (Drawable) obj;
                view.setImageDrawable(drawable);
                break;
        }
    }
}
