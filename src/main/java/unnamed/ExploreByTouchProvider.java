/*
 * Accessibility node provider that forwards queries and actions for a host's virtual views to a
 * helper. The helper holds the host view and the ids of the virtual views with keyboard focus and
 * accessibility focus. Integer.MIN_VALUE in either id means no view holds that focus. The id -1
 * stands for the host view itself, and its actions go to the platform view. Other ids handle the
 * two focus kinds here and pass any remaining action to the helper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class ExploreByTouchProvider extends AppSettings {
    public final VirtualViewHelper host;

    public ExploreByTouchProvider(VirtualViewHelper helper) {
        super(5);
        this.host = helper;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        VirtualViewHelper helper = this.host;
        View view = helper.hostView;
        boolean z = true;
        if (i != -1) {
            // Actions 1 and 2 are the standard focus and clear-focus actions, and they request or
            // release keyboard focus through the helper.
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 64) {
                        // Action 128 clears accessibility focus, but only from the view that holds
                        // it. The host is then redrawn and an accessibility-focus-cleared event
                        // (65536) is sent for that id.
                        if (i2 != 128) {
                            return helper.performVirtualViewAction(i, i2, bundle);
                        }
                        if (helper.accessibilityFocusedId != i) {
                            return false;
                        }
                        helper.accessibilityFocusedId = Integer.MIN_VALUE;
                        view.invalidate();
                        helper.sendEventForVirtualView(i, 65536);
                        return true;
                    }
                    AccessibilityManager accessibilityManager = helper.accessibilityManager;
                    // Accessibility focus is granted only while touch exploration is on. Asking
                    // for it on the view that already holds it returns false and sends no event.
                    if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
                        return false;
                    }
                    int i3 = helper.accessibilityFocusedId;
                    if (i3 == i) {
                        return false;
                    }
                    // The previous holder loses focus and gets its cleared event first, so at most
                    // one virtual view holds accessibility focus. For example, if id 3 holds focus
                    // and id 5 asks for it, 3 gets 65536 and then 5 gets the focused event 32768.
                    if (i3 != Integer.MIN_VALUE) {
                        helper.accessibilityFocusedId = Integer.MIN_VALUE;
                        view.invalidate();
                        helper.sendEventForVirtualView(i3, 65536);
                    }
                    helper.accessibilityFocusedId = i;
                    view.invalidate();
                    helper.sendEventForVirtualView(i, 32768);
                    return true;
                }
                return helper.clearKeyboardFocus(i);
            }
            return helper.requestKeyboardFocus(i);
        }
        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
        return view.performAccessibilityAction(i2, bundle);
    }

    @Override
    public final NodeInfoCompat createAccessibilityNodeInfo(int i) {
        // AccessibilityNodeInfo.obtain(info) returns a new copy, so each caller gets its own node
        // rather than the helper's instance.
        return new NodeInfoCompat(AccessibilityNodeInfo.obtain(this.host.obtainNodeInfo(i).info));
    }

    @Override
    public final NodeInfoCompat findFocus(int i) {
        VirtualViewHelper helper = this.host;
        int i2 = 0;
        // Focus type 2 is accessibility focus and reads accessibilityFocusedId. Any other type
        // reads keyboardFocusedId. When neither id is set, the result is null rather than a node.
        if (i != 2) {
            i2 = helper.keyboardFocusedId;
        } else {
            i2 = helper.accessibilityFocusedId;
        }
        if (i2 == Integer.MIN_VALUE) {
            return null;
        }
        return createAccessibilityNodeInfo(i2);
    }
}
