/*
 * One layout-change listener serving three kinds of target, chosen by the kind given at
 * construction, with target cast on each callback. It re-anchors a navigation item's badge to its
 * icon, sizes and offsets a SearchView's suggestion drop-down to its anchor, or records a view's
 * screen position into a PopupPositionTracker. A kind and target that don't match fail with
 * ClassCastException.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // kind selects the target: 0 navigation item, 1 search view, otherwise a popup position tracker
        switch (this.kind) {
            case 0:
                NavigationBarItemView itemView = (NavigationBarItemView) this.target;
                // Only a VISIBLE icon (0 is View.VISIBLE) that has a badge gets the badge bounds
                // reset to the icon's drawing rect and re-anchored.
                if (itemView.icon.getVisibility() == 0) {
                    BadgeOverlayDrawable badge = itemView.badgeDrawable;
                    if (badge != null) {
                        Rect rect = new Rect();
                        View iconView = itemView.icon;
                        iconView.getDrawingRect(rect);
                        badge.setBounds(rect);
                        badge.updateAnchor(iconView, null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SearchView searchView = (SearchView) this.target;
                View view2 = searchView.mDropDownAnchor;
                // Skipped until the anchor has been laid out wider than 1 pixel.
                if (view2.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.mSearchPlate.getPaddingLeft();
                    Rect rect2 = new Rect();
                    boolean compatFlag = ViewCompatSupport.flag;
                    int isRtl = searchView.getLayoutDirection() == 1 ? 1 : 0;
                    // When iconified by default, the drop-down is widened and shifted by the icon
                    // width plus text padding; otherwise this extra is 0.
                    int dimensionPixelSize = searchView.mIconifiedByDefault ? resources.getDimensionPixelSize(DimenIds.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(DimenIds.abc_dropdownitem_text_padding_left) : 0;
                    AutoCompleteTextView autoCompleteTextView = searchView.mSearchSrcTextView;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect2);
                    // In RTL the offset only cancels the background's left padding. In LTR it is
                    // plate padding minus (background left padding + extra), e.g. 16 - (8 + 0) =
                    // 8.
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl != 0 ? -rect2.left : paddingLeft - (rect2.left + dimensionPixelSize));
                    // Width is anchor width plus both background paddings plus extra, minus plate
                    // padding, e.g. 300 + 8 + 8 + 0 - 16 = 300.
                    autoCompleteTextView.setDropDownWidth((view2.getWidth() + rect2.left) + rect2.right + dimensionPixelSize - paddingLeft);
                    return;
                }
                return;
            default:
                // Stores only the x coordinate on screen, and fills the tracker's existing Rect
                // with the window's visible frame.
                PopupPositionTracker tracker = (PopupPositionTracker) this.target;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                tracker.screenX = location[0];
                view.getWindowVisibleDisplayFrame(tracker.visibleDisplayFrame);
                return;
        }
    }
}
