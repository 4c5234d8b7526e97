/*
 * Calls Theme.rebase, reapplying the theme's styles against current resources configuration.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeCompat {

    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }

}
