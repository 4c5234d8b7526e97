/*
 * One-method callback handed the NestedScrollView on nested scroll events.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollCallback {
    void onNestedScroll(NestedScrollView nestedScrollView);
}
