/*
 * Static wrappers over AccessibilityNodeInfo that build a RangeInfo returned as Object and read or
 * write a node's state description.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class NodeInfoHelper
{
    /**
     * The RangeInfo constructor takes type, min, max, current, so n2 is the minimum, n3 the
     * maximum and n4 the current value.
     */
    public static Object createRangeInfo(final int n, final float n2, final float n3, final float n4) {
        return new AccessibilityNodeInfo.RangeInfo(n, n2, n3, n4);
    }

    public static CharSequence getStateDescription(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static void setStateDescription(final AccessibilityNodeInfo accessibilityNodeInfo, final CharSequence stateDescription) {
        accessibilityNodeInfo.setStateDescription(stateDescription);
    }
}
