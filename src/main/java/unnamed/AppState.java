package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.utility.Constants;

/**
 * The app-wide state shared by every screen. {@link Constants} is its older shape and stays the
 * storage for the values both hold (the TV flag, the loaded catalogue, the load flags, the
 * response cache, the MAC suffixes), so a value set through one name is read through the other.
 */
public class AppState extends Constants {

    /**
     * Path of the wallpaper the user picked for the current theme ("darkImage" or "lightImage" in
     * LPTV_PREF), or "default" for the built-in background.
     */
    public static String backgroundImagePath = "default";

    /**
     * The one download manager shared by every screen; the first screen that finds it null
     * builds it.
     */
    public static Fetch fetchInstance;

    /**
     * The quality variants the player offers for the current stream; null while none are known,
     * which hides the player's quality button.
     */
    public static java.util.List<String> qualityOptions;

    /**
     * A television (leanback) device is driven by a D-pad, so screens give focus to their first
     * item and skip touch-only views and the blur.
     */
    public static boolean isTvDevice(Context context) {
        // getSystemService may return null. The mode check is then skipped and the leanback
        // feature alone decides.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        // A device that has the leanback feature counts as TV even when its current UI mode is not
        // television.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /**
     * The host of the panel the account belongs to, shown beside an activation code; "" when no
     * base URL is saved yet.
     */
    public static String getServerLabel(Context context) {
        // A URL without a scheme, such as "example.com", parses with no host, so the label is
        // empty in that case too.
        String host = Uri.parse(AppSettings.Companion.getInstance(context).getServerUrl()).getHost();
        return host == null ? "" : host;
    }
}
