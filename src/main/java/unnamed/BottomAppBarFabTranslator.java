/*
 * Places a floating action button for a bottom app bar. On each call it sets the button's
 * horizontal offset from the bar's result for the stored position, then passes the button a new
 * FabVisibilityListener that wraps this translator.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabTranslator extends ColorUtils {
    public final BottomAppBar bottomAppBar;
    public final int position;

    public BottomAppBarFabTranslator(BottomAppBar bottomAppBar, int position) {
        this.bottomAppBar = bottomAppBar;
        this.position = position;
    }

    @Override
    public final void translateFab(FloatingActionButton floatingActionButton) {
        final int i = BottomAppBar.u0;
        floatingActionButton.setTranslationX(bottomAppBar.E(position));
        floatingActionButton.m(new FabVisibilityListener(this), true);
    }
}
