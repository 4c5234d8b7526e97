/*
 * Abstract base for an action bar. Subclasses must supply the display options, the themed context,
 * menu invalidation, the visibility check, shortcut handling and the title and navigation setters.
 * The optional hooks do nothing by default: they return false, or null for startActionMode, so a
 * caller can treat false as "not handled".
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

public abstract class ActionBarCompat
{
    public boolean collapseActionView()
    {
        return false;
    }

    public void dismissPopups() {
    }

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public boolean hasExpandedActionView() {
        return false;
    }

    public abstract void invalidateOptionsMenu();

    public abstract boolean isShowing();

    public abstract boolean onKeyShortcut(final int p0, final KeyEvent p1);

    public boolean onMenuKeyEvent(final KeyEvent keyEvent) {
        return false;
    }

    public boolean openOptionsMenu()
    {
        return false;
    }

    public abstract void setDisplayHomeAsUpEnabled(final boolean p0);

    public abstract void setDisplayShowCustomEnabled(final boolean p0);

    public abstract void setHomeButtonEnabled(final boolean p0);

    public abstract void setNavigationMode(final int p0);

    public abstract void setShowHideAnimationEnabled(final boolean p0);

    public abstract void setSubtitle(final String p0);

    public abstract void setTitle(final CharSequence p0);

    public abstract void setWindowTitle(final String p0);

    /**
     * The default returns null, so callers must allow for no action mode being started.
     */
    public ActionModeCompat startActionMode(final SvgImage callback) {
        return null;
    }
}
