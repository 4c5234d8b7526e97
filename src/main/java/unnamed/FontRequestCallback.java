/*
 * Carries a font fetch result into a shared FontRequestState and forwards the outcome to a
 * FontTarget.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontRequestCallback extends FontLoadCallback {
    public final FontRequestState state;
    public final FontTarget callback;

    public FontRequestCallback(FontRequestState state, FontTarget target) {
        this.state = state;
        this.callback = target;
    }

    @Override
    public final void onFontRequestFailed(int i) {
        // loaded is set before the target is told, so the shared state shows the request as
        // settled on failure as well as on success.
        state.loaded = true;
        callback.onRequestFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        FontRequestState st = state;
        // The fetched typeface is re-created with the style stored in the state. That styled
        // instance, not the raw one, is saved and handed to the target with false.
        st.typeface = Typeface.create(typeface, st.style);
        st.loaded = true;
        callback.applyTypeface(st.typeface, false);
    }
}
