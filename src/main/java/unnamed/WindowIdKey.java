/*
 * Wraps a view group's WindowId as a key, so views in the same window compare equal and hash
 * alike.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.WindowId;

public final class WindowIdKey {
    public final WindowId windowId;

    public WindowIdKey(ViewGroup viewGroup) {
        this.windowId = viewGroup.getWindowId();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WindowIdKey) && ((WindowIdKey) obj).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
