/*
 * Wraps another TransformationMethod so that, once EmojiCompat is loaded, the text it produces is
 * also run through EmojiCompat. Focus changes are passed to the wrapped method unchanged, and a
 * null delegate is skipped in both paths.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod mDelegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.mDelegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor the text is returned untouched, delegate included.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.mDelegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // process runs over the whole text, 0 to its length, only in load state 1. Null text or
        // any other state returns the delegate's output as it is.
        return (charSequence == null || EmojiCompat.get().getLoadState() != 1) ? charSequence : EmojiCompat.get().process(charSequence, 0, charSequence.length());
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.mDelegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
