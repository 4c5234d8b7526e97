package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Small view helpers of the screens: theme colours, D-pad focus for the multi-screen boxes and
 * the full-screen window flags.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * ContextCompat resolves colorRes against the context's theme on the versions that support
     * themed colours.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Lets a remote's D-pad reach each of the views; views missing from the layout are skipped.
     */
    public static void makeFocusable(View... views) {
        // This only turns focus on; views that are already focusable stay so, and no view is made
        // unfocusable.
        for (View view : views) {
            if (view != null) {
                view.setFocusable(true);
            }
        }
    }

    /**
     * Hides the status and navigation bars: sticky on TV (0x1307, 4871), where no swipe brings
     * them back, and plain immersive on touch devices (0xB07, 2823).
     */
    public static void applyImmersive(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
    }
}
