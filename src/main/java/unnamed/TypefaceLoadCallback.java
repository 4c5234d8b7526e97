/*
 * Receives a loaded typeface and applies it to a weakly held TextView. On API 28 and later it
 * first derives a variant with the requested weight and italic flag through TypefaceCreator. The
 * result is stored in the holder and applied only while holder.pending is true. An attached view
 * gets the change posted to its thread; a detached view is set directly. Failures are ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceLoadCallback extends FontResultCallback {
    public final TextViewStyleHolder holder;
    public final int weight;
    public final int flags;
    public final WeakReference viewRef;

    public TypefaceLoadCallback(TextViewStyleHolder holder, int weight, int flags,
                                WeakReference viewRef) {
        this.holder = holder;
        this.weight = weight;
        this.flags = flags;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFailed(int reason) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        Typeface result = typeface;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            int weight = this.weight;
            // A weight of -1 means none was requested, so the typeface is kept as loaded.
            if (weight != -1) {
                // Mask value 2 in flags marks italic; e.g. flags 3 gives italic, flags 1 does not.
                boolean italic = (this.flags & 2) != 0;
                result = TypefaceCreator.createTypeface(result, weight, italic);
            }
        }
        TextViewStyleHolder holder = this.holder;
        if (holder.pending) {
            holder.typeface = result;
            TextView view = (TextView) this.viewRef.get();
            // The view may already be collected, in which case only the holder is updated.
            if (view != null) {
                if (view.isAttachedToWindow()) {
                    view.post(new TypefaceUpdater(view, result, holder.textStyle, 1));
                } else {
                    view.setTypeface(result, holder.textStyle);
                }
            }
        }
    }
}
