/*
 * Static helpers that set a PopupWindow's enter or exit Transition by forwarding to PopupWindow's
 * setters, which exist from Android API 23.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitions
{
    public static final void applyEnterTransition(final PopupWindow popupWindow, final Transition enterTransition) {
        popupWindow.setEnterTransition(enterTransition);
    }
    
    public static final void applyExitTransition(final PopupWindow popupWindow, final Transition exitTransition) {
        popupWindow.setExitTransition(exitTransition);
    }
}
