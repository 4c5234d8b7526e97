/*
 * Runs one of two deferred actions on a ListPopupMenu, chosen by kind: kind 0 hides the list's
 * selection and requests a fresh layout, while any other kind shows the popup again with input
 * method mode 2.
 */
package unnamed;

import android.view.View;

public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final ListPopupMenu owner;
    public DeferredTask2(ListPopupMenu owner, int i) {
        kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopupListView listView = owner.listView;
                if (listView != null) {
                    listView.setListSelectionHidden(true);
                    listView.requestLayout();
                }
                break;
            default:
                ListPopupMenu synchronousPopup = owner;
                View listView2 = synchronousPopup.listView;
                // The popup is shown again only if the list exists, is attached, holds more items
                // than child views, and has no more children than expandMaximum.
                if (listView2 == null || !listView2.isAttachedToWindow()
                        || synchronousPopup.listView.getCount() <= synchronousPopup.listView.getChildCount()
                        || synchronousPopup.listView.getChildCount() > synchronousPopup.expandMaximum) {
                    break;
                }
                synchronousPopup.popup.setInputMethodMode(2);
                synchronousPopup.show();
        }
    }
}
