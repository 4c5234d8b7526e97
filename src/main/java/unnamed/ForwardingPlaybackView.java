package unnamed;

import android.content.Context;

/**
 * A view that mirrors p(boolean) onto the wrapped instance z.
 */
public final class ForwardingPlaybackView extends H40 {
    public final void p(boolean value) {
        // The superclass runs first, then z gets the same value.
        super.p(value);
        // hand the same flag on to the wrapped instance
        this.z.p(value);
    }

    public ForwardingPlaybackView(Context context, pJ first, xJ second) {
        super(context, first, second);
    }
}
