package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

import androidx.annotation.RequiresApi;

/**
 * Mouse pointer of the dashboard: the system hand, which marks the tiles as clickable for a mouse
 * or an air remote.
 */
public final class PointerIconHelper {

    private PointerIconHelper() {
    }

    /**
     * PointerIcon exists from API 24 (N), so callers check the version before calling.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    public static PointerIcon createPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }
}
