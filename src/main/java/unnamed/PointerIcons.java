package unnamed;

import android.content.Context;
import android.view.PointerIcon;

/**
 * The mouse pointer shown over the player (API 24 and up): the hand, as over a control.
 */
public final class PointerIcons {
    private PointerIcons() {
    }

    /**
     * PointerIcon needs API 24; callers check the SDK first.
     */
    public static PointerIcon getPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }
}
