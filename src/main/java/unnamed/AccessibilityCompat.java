/*
 * Static helpers that forward to AccessibilityNodeInfo and its CollectionItemInfo. They build
 * collection-item info through the platform builder and wrap child and parent nodes in
 * NodeInfoCompat. They keep no state and can be called in any order.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityCompat {
    /**
     * The argument order differs from the builder chain: z is heading, i column index, i2 row
     * index, i3 column span, i4 row span, z2 selected, then the row title and the column title, so
     * swapping i and i2 swaps column and row.
     */
    public static CollectionItemInfoCompat createCollectionItemInfo(boolean z, int i, int i2, int i3, int i4, boolean z2, String str, String str2) {
        return new CollectionItemInfoCompat(new AccessibilityNodeInfo.CollectionItemInfo.Builder().setHeading(z).setColumnIndex(i).setRowIndex(i2).setColumnSpan(i3).setRowSpan(i4).setSelected(z2).setRowTitle(str).setColumnTitle(str2).build());
    }

    /**
     * Asks the platform for child i, with i2 as its prefetching strategy, and returns null rather
     * than a wrapper when there is no such child.
     */
    public static NodeInfoCompat getChildNode(AccessibilityNodeInfo accessibilityNodeInfo, int i, int i2) {
        AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(i, i2);
        if (child != null) {
            return new NodeInfoCompat(child, 0);
        }
        return null;
    }

    /**
     * The argument must be an AccessibilityNodeInfo.CollectionItemInfo, as in getRowTitle2, or the
     * cast throws ClassCastException.
     */
    public static String getColumnTitle2(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getColumnTitle();
    }

    public static String getRowTitle2(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getRowTitle();
    }

    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getExtraRenderingInfo();
    }

    /**
     * Follows the same null rule as getChildNode, with i passed through as the prefetching
     * strategy.
     */
    public static NodeInfoCompat getParentNode(AccessibilityNodeInfo accessibilityNodeInfo, int i) {
        AccessibilityNodeInfo parent = accessibilityNodeInfo.getParent(i);
        if (parent != null) {
            return new NodeInfoCompat(parent, 0);
        }
        return null;
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static void setTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setTextSelectable(z);
    }

    public static void setUniqueId(AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        accessibilityNodeInfo.setUniqueId(str);
    }
}
