/*
 * Shows a menu and its submenus as a stack of drop-down popups, each submenu placed beside the row
 * that opened it. Menus added before show() wait in pendingMenus; show() opens each one through
 * showMenu and then hooks layout and attach listeners onto the anchor. showingPopups keeps one
 * holder per open popup, root first and deepest last, and isShowing, getListView, removeMenu and
 * showMenu all depend on that order. removeMenu closes a popup's child before removing it. When
 * the last popup goes, removeMenu unhooks the listeners and notifies the callback and the dismiss
 * listener. mPopupDirection carries the side chosen for the latest submenu, so the next level
 * starts from it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public final class CascadingMenuPopup extends MenuPopupBase implements View.OnKeyListener, PopupWindow.OnDismissListener {
    /**
     * Item row layout handed to every MenuAdapter that showMenu builds.
     */
    public static final int ITEM_LAYOUT = LayoutIds.abc_cascading_menu_item_layout;
    public EventCallback callback;
    public final Context context;
    public View mAnchorView;
    public boolean mForceShowIcon;
    public final NativeImpl mMenuHoverListener;
    public final boolean mOverflowOnly;
    /**
     * 1 means a submenu tries to open to the right of its parent and 0 to the left, as the edge
     * checks in showMenu show; each holder records the value used for its popup.
     */
    public int mPopupDirection;
    public final int mPopupStyleAttr;
    public boolean mShowTitle;
    public final int mMenuMaxWidth;
    /**
     * Menus added while nothing is showing; show() opens them in insertion order and then empties
     * the list.
     */
    public final ArrayList pendingMenus = new ArrayList<>();
    /**
     * Holders for open popups, root at index 0; a child is always appended after its parent, so
     * index i+1 is the submenu of index i.
     */
    public final ArrayList showingPopups = new ArrayList<>();
    public final Handler handler;
    public boolean animateDismiss;
    /**
     * Gravity as requested, possibly relative (start/end); absoluteGravity is that value resolved
     * against the anchor's layout direction and is what popups actually receive.
     */
    public int dropDownGravity = 0;
    public int absoluteGravity = 0;
    public final GlobalLayoutDispatcher globalLayoutListener = new GlobalLayoutDispatcher(3, this);
    public final AttachStateListener attachStateListener = new AttachStateListener(0, this);
    public ViewTreeObserver treeObserver;
    public DismissCallback dismissListener;
    public View attachedView;
    /**
     * The has* flags record whether a caller set an offset, so an unset offset leaves the popup's
     * own default in place instead of forcing 0.
     */
    public boolean hasHorizontalOffset;
    public int horizontalOffset;
    public boolean hasVerticalOffset;
    public int verticalOffset;

    public CascadingMenuPopup(Context context, View anchor, int popupStyleAttr, boolean overflowMenu) {
        this.mMenuHoverListener = new NativeImpl(9, this);
        this.context = context;
        this.mAnchorView = anchor;
        this.mPopupStyleAttr = popupStyleAttr;
        this.mOverflowOnly = overflowMenu;
        this.mForceShowIcon = false;
        // Layout direction 1 is right-to-left, so a left-to-right anchor starts with 1 (open
        // rightwards) and a right-to-left anchor starts with 0.
        this.mPopupDirection = anchor.getLayoutDirection() != 1 ? 1 : 0;
        Resources resources = context.getResources();
        // Popup width cap is the larger of half the screen width and the dialog-width dimension;
        // on a 1080px-wide screen with a 600px dimension the cap is 600.
        this.mMenuMaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(DimenIds.abc_config_prefDialogWidth));
        this.handler = new Handler();
    }

    @Override
    public final void addMenu(DataSource menu) {
        // The presenter is registered in both branches, so a queued menu is already linked to this
        // popup before show() opens it.
        menu.addMenuPresenter(this, this.context);
        if (isShowing()) {
            showMenu(menu);
        } else {
            this.pendingMenus.add(menu);
        }
    }

    @Override
    public final void setAnchorView(View view) {
        if (this.mAnchorView != view) {
            this.mAnchorView = view;
            // The new anchor may have a different layout direction, so the absolute gravity is
            // resolved again; setting the same view skips this.
            this.absoluteGravity = Gravity.getAbsoluteGravity(this.dropDownGravity, view.getLayoutDirection());
        }
    }

    @Override
    public final void updateMenus(boolean stale) {
        Iterator it = this.showingPopups.iterator();
        while (it.hasNext()) {
            ListAdapter adapter = ((StreamCategoryHolder) it.next()).stream.listView.getAdapter();
            // The list adapter is wrapped in a HeaderViewListAdapter when showMenu added a title
            // header, so the MenuAdapter is unwrapped before being refreshed.
            MenuAdapter wrappedAdapter = adapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuAdapter) adapter;
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setForceShowIcon(boolean forceShow) {
        this.mForceShowIcon = forceShow;
    }

    @Override
    public final void setDropDownGravity(int gravity) {
        if (this.dropDownGravity != gravity) {
            this.dropDownGravity = gravity;
            this.absoluteGravity = Gravity.getAbsoluteGravity(gravity, this.mAnchorView.getLayoutDirection());
        }
    }

    @Override
    public final void setCallback(EventCallback listener) {
        this.callback = listener;
    }

    @Override
    public final Parcelable saveState() {
        // No state is kept across saves; restoreState likewise ignores its argument.
        return null;
    }

    @Override
    public final void restoreState(Parcelable state) {
    }

    @Override
    public final boolean isExpandedView() {
        return false;
    }

    @Override
    public final boolean onSubMenuSelected(FilterCriteria subMenu) {
        // A submenu already open only gets focus moved to its list; it is not opened a second
        // time.
        Iterator it = this.showingPopups.iterator();
        while (it.hasNext()) {
            StreamCategoryHolder streamCategoryHolder = (StreamCategoryHolder) it.next();
            if (subMenu == streamCategoryHolder.category) {
                streamCategoryHolder.stream.listView.requestFocus();
                return true;
            }
        }
        // A submenu with no visible items is refused (false). Otherwise it is added, which opens
        // it at once when the stack is showing or queues it when not, and the callback is told
        // about it if one is set.
        if (subMenu.hasVisibleItems()) {
            addMenu(subMenu);
            EventCallback eventCallback = this.callback;
            if (eventCallback != null) {
                eventCallback.isSelectable(subMenu);
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onDismiss() {
        // Called when any popup window in the stack is dismissed. It finds the first holder,
        // counting from the root, whose window is no longer showing and calls close(false) on that
        // menu; if every window still shows, nothing happens.
        ArrayList arrayList = this.showingPopups;
        StreamCategoryHolder streamCategoryHolder = null;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            StreamCategoryHolder streamCategoryHolder2 = (StreamCategoryHolder) arrayList.get(i);
            if (streamCategoryHolder2.stream.popup.isShowing()) {
                i++;
            } else {
                streamCategoryHolder = streamCategoryHolder2;
                break;
            }
        }
        if (streamCategoryHolder != null) {
            streamCategoryHolder.category.close(false);
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Closes the whole stack when the Menu key (keycode 82) is released (action 1 is
        // ACTION_UP); every other key event is left unhandled.
        if (event.getAction() == 1 && keyCode == 82) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void dismiss() {
        ArrayList arrayList = this.showingPopups;
        int size = arrayList.size();
        if (size > 0) {
            // Works on an array copy, deepest popup first, because dismissing a window fires
            // onDismiss on this object, which can lead back into removeMenu and change
            // showingPopups while the loop runs.
            StreamCategoryHolder[] streamCategoryHolderArr = (StreamCategoryHolder[]) arrayList.toArray(new StreamCategoryHolder[size]);
            for (int i = size - 1; i >= 0; i--) {
                StreamCategoryHolder streamCategoryHolder = streamCategoryHolderArr[i];
                if (streamCategoryHolder.stream.popup.isShowing()) {
                    streamCategoryHolder.stream.dismiss();
                }
            }
        }
    }

    @Override
    public final void removeMenu(DataSource menu, boolean allMenusAreClosing) {
        ArrayList arrayList = this.showingPopups;
        int size = arrayList.size();
        // Finds the holder for this menu; a menu that is not in the stack leaves everything
        // untouched.
        int i = 0;
        while (true) {
            if (i < size) {
                if (menu == ((StreamCategoryHolder) arrayList.get(i)).category) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        if (i < 0) {
            return;
        }
        int i2 = i + 1;
        // The child directly above this menu is closed before this one is removed, so deeper
        // levels go first and the stack never keeps a child without its parent.
        if (i2 < arrayList.size()) {
            ((StreamCategoryHolder) arrayList.get(i2)).category.close(false);
        }
        StreamCategoryHolder streamCategoryHolder = (StreamCategoryHolder) arrayList.remove(i);
        streamCategoryHolder.category.removeMenuPresenter(this);
        boolean z = this.animateDismiss;
        PopupWindowHolder popupWindowHolder = streamCategoryHolder.stream;
        // With animateDismiss set, the exit transition (API 23+) is cleared and the animation
        // style set to 0 before the window is dismissed.
        if (z) {
            if (Build.VERSION.SDK_INT >= 23) {
                PopupTransitions.applyExitTransition(popupWindowHolder.popup, null);
            }
            popupWindowHolder.popup.setAnimationStyle(0);
        }
        popupWindowHolder.dismiss();
        int size2 = arrayList.size();
        // Direction falls back to the value recorded by the popup now on top, or to the anchor's
        // default when the stack is empty, so the next submenu opens from that side.
        if (size2 > 0) {
            this.mPopupDirection = ((StreamCategoryHolder) arrayList.get(size2 - 1)).index;
        } else {
            this.mPopupDirection = this.mAnchorView.getLayoutDirection() == 1 ? 0 : 1;
        }
        // Popups are still open: if every menu is closing, the root is closed as well, which
        // continues the removal down from the bottom of the stack.
        if (size2 != 0) {
            if (allMenusAreClosing) {
                ((StreamCategoryHolder) arrayList.get(0)).category.close(false);
                return;
            }
            return;
        }
        // The last popup is gone: the callback is notified, the global layout listener is removed
        // if its observer is still alive, the observer reference is cleared so the next show()
        // registers again, and the attach listener and dismiss listener follow.
        dismiss();
        EventCallback eventCallback = this.callback;
        if (eventCallback != null) {
            eventCallback.setSelected(menu, true);
        }
        ViewTreeObserver viewTreeObserver = this.treeObserver;
        if (viewTreeObserver != null) {
            if (viewTreeObserver.isAlive()) {
                this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            }
            this.treeObserver = null;
        }
        this.attachedView.removeOnAttachStateChangeListener(this.attachStateListener);
        this.dismissListener.onDismiss();
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // The listener must be a DismissCallback; any other OnDismissListener makes this cast
        // throw ClassCastException.
        this.dismissListener = (DismissCallback) listener;
    }

    @Override
    public final ListMenuView getListView() {
        // Returns the list of the deepest open popup, or null when nothing is showing.
        ArrayList arrayList = this.showingPopups;
        if (arrayList.isEmpty()) {
            return null;
        }
        return ((StreamCategoryHolder) arrayList.get(arrayList.size() - 1)).stream.listView;
    }

    @Override
    public final void setHorizontalOffset(int x) {
        this.hasHorizontalOffset = true;
        this.horizontalOffset = x;
    }

    @Override
    public final void setVerticalOffset(int y) {
        this.hasVerticalOffset = true;
        this.verticalOffset = y;
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        this.mShowTitle = showTitle;
    }

    @Override
    public final boolean isShowing() {
        ArrayList arrayList = this.showingPopups;
        // Showing is judged by the root popup alone; an empty stack counts as not showing.
        return arrayList.size() > 0 && ((StreamCategoryHolder) arrayList.get(0)).stream.popup.isShowing();
    }

    @Override
    public final void show() {
        // A repeat show() while the root is up does nothing, so queued menus stay queued until the
        // stack closes.
        if (isShowing()) {
            return;
        }
        ArrayList arrayList = this.pendingMenus;
        for (DataSource menu : (ArrayList<DataSource>) arrayList) {
            showMenu(menu);
        }
        arrayList.clear();
        View anchor = this.mAnchorView;
        this.attachedView = anchor;
        if (anchor != null) {
            // The global layout listener is added only when no observer is held yet; the observer
            // reference itself is refreshed from the anchor every time.
            boolean addGlobalListener = this.treeObserver == null;
            ViewTreeObserver observer = this.treeObserver = anchor.getViewTreeObserver();
            if (addGlobalListener) {
                observer.addOnGlobalLayoutListener(this.globalLayoutListener);
            }
            this.attachedView.addOnAttachStateChangeListener(this.attachStateListener);
        }
    }

    public final void showMenu(DataSource menu) {
        View view;
        StreamCategoryHolder parentHolder;
        Context context = this.context;
        LayoutInflater from = LayoutInflater.from(context);
        MenuAdapter menuAdapter = new MenuAdapter(menu, from, this.mOverflowOnly, ITEM_LAYOUT);
        // The root popup shows icons only when forced. A submenu opened while the stack is up
        // decides from its own items through shouldShowIcons. A root that is not forced keeps the
        // adapter's default.
        if (!isShowing() && this.mForceShowIcon) {
            menuAdapter.forceShowIcon = true;
        } else if (isShowing()) {
            menuAdapter.forceShowIcon = MenuPopupBase.shouldShowIcons(menu);
        }
        // Content width is measured from the adapter's items, no wider than mMenuMaxWidth.
        int measureIndividualMenuWidth = MenuPopupBase.measureMenuWidth(menuAdapter, context, this.mMenuMaxWidth);
        DropDownMenuPopup menuPopup = new DropDownMenuPopup(context, null, this.mPopupStyleAttr);
        PopupWindow popupWindow = menuPopup.popup;
        menuPopup.hoverListener = this.mMenuHoverListener;
        menuPopup.itemClickListener = this;
        popupWindow.setOnDismissListener(this);
        menuPopup.anchorView = this.mAnchorView;
        menuPopup.dropDownGravity = this.absoluteGravity;
        menuPopup.modal = true;
        popupWindow.setFocusable(true);
        // Input method mode 2 is INPUT_METHOD_NOT_NEEDED, so the focusable popup does not bring up
        // the soft keyboard.
        popupWindow.setInputMethodMode(2);
        menuPopup.setAdapter(menuAdapter);
        menuPopup.setContentWidth(measureIndividualMenuWidth);
        menuPopup.dropDownGravity = this.absoluteGravity;
        ArrayList arrayList = this.showingPopups;
        // For a submenu, the parent is the top of the stack. The item whose submenu is this menu
        // is searched for there, and then the row view showing that item.
        if (arrayList.size() > 0) {
            parentHolder = (StreamCategoryHolder) arrayList.get(arrayList.size() - 1);
            DataSource dataSource = parentHolder.category;
            int size = dataSource.items.size();
            int i = 0;
            MenuItem menuItem;
            // Find the parent item that opens this submenu.
            while (true) {
                if (i >= size) {
                    menuItem = null;
                    break;
                }
                menuItem = dataSource.getItem(i);
                if (menuItem.hasSubMenu() && menu == menuItem.getSubMenu()) {
                    break;
                }
                i++;
            }
            if (menuItem == null) {
                view = null;
            } else {
                ListMenuView listView = parentHolder.stream.listView;
                ListAdapter adapter = listView.getAdapter();
                int headersCount;
                MenuAdapter wrappedAdapter;
                if (adapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                    headersCount = headerAdapter.getHeadersCount();
                    wrappedAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
                } else {
                    wrappedAdapter = (MenuAdapter) adapter;
                    headersCount = 0;
                }
                int count = wrappedAdapter.getCount();
                int position = 0;
                while (true) {
                    if (position >= count) {
                        position = -1;
                        break;
                    }
                    if (menuItem == wrappedAdapter.getItem(position)) {
                        break;
                    }
                    position++;
                }
                if (position != -1) {
                    // Adapter position is shifted by header rows and by the first visible row to
                    // get a child index; position 5 with one header and first visible 3 gives
                    // child 3. A row scrolled out of view yields no view, and the submenu is then
                    // placed like a root popup.
                    int childIndex = position + headersCount - listView.getFirstVisiblePosition();
                    if (childIndex >= 0 && childIndex < listView.getChildCount()) {
                        view = listView.getChildAt(childIndex);
                    } else {
                        view = null;
                    }
                } else {
                    view = null;
                }
            }
        } else {
            view = null;
            parentHolder = null;
        }
        if (view != null) {
            // Touch modality is turned off on the submenu window, by reflection up to API 28 (a
            // failed or missing method is ignored) and by a helper above that.
            if (Build.VERSION.SDK_INT <= 28) {
                Method method = DropDownMenuPopup.setTouchModalMethod;
                if (method != null) {
                    try {
                        method.invoke(popupWindow, Boolean.FALSE);
                    } catch (Exception unused) {
                    }
                }
            } else {
                PopupApi29Helper.setTouchModal(popupWindow, false);
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 23) {
                PopupTransitions.applyEnterTransition(popupWindow, null);
            }
            View parentListView = ((StreamCategoryHolder) arrayList.get(arrayList.size() - 1)).stream.listView;
            int[] iArr = new int[2];
            parentListView.getLocationOnScreen(iArr);
            Rect rect = new Rect();
            this.attachedView.getWindowVisibleDisplayFrame(rect);
            // Open the submenu on the side that still has room for it.
            int direction;
            if (this.mPopupDirection == 1) {
                if (parentListView.getWidth() + iArr[0] + measureIndividualMenuWidth > rect.right) {
                    direction = 0;
                } else {
                    direction = 1;
                }
            } else if (iArr[0] - measureIndividualMenuWidth >= 0) {
                direction = 0;
            } else {
                direction = 1;
            }
            boolean z = direction == 1;
            this.mPopupDirection = direction;
            int xOffset;
            int yOffset;
            // On API 26+ the submenu is anchored to the parent row itself with zero base offsets.
            // Older versions stay anchored to the root anchor and use the screen distance from it
            // to the row. With right gravity (horizontal bits == 5) the right edges are compared
            // instead of the left ones.
            if (sdkInt >= 26) {
                menuPopup.anchorView = view;
                xOffset = 0;
                yOffset = 0;
            } else {
                int[] iArr2 = new int[2];
                this.mAnchorView.getLocationOnScreen(iArr2);
                int[] iArr3 = new int[2];
                view.getLocationOnScreen(iArr3);
                if ((this.absoluteGravity & 7) == 5) {
                    iArr2[0] = iArr2[0] + this.mAnchorView.getWidth();
                    iArr3[0] = iArr3[0] + view.getWidth();
                }
                xOffset = iArr3[0] - iArr2[0];
                yOffset = iArr3[1] - iArr2[1];
            }
            // The horizontal offset moves the submenu to the chosen side of the row. With left
            // gravity, xOffset 0, a 300-wide row and a 400-wide menu, rightwards gives 300 and
            // leftwards gives -400. With right gravity the menu width and row width swap roles.
            if ((this.absoluteGravity & 5) == 5) {
                menuPopup.horizontalOffset = z ? xOffset + measureIndividualMenuWidth : xOffset - view.getWidth();
            } else {
                menuPopup.horizontalOffset = z ? xOffset + view.getWidth() : xOffset - measureIndividualMenuWidth;
            }
            // Overlap is set explicitly, so the vertical offset is measured with the popup over
            // the anchor rather than below it.
            menuPopup.overlapAnchor = true;
            menuPopup.overlapAnchorSet = true;
            menuPopup.setVerticalOffset(yOffset);
        } else {
            // Without a parent row (root popup, or row not visible) the caller's offsets apply
            // only if they were set, and the epicenter bounds are copied so later changes to
            // epicenterBounds do not reach this popup.
            if (this.hasHorizontalOffset) {
                menuPopup.horizontalOffset = this.horizontalOffset;
            }
            if (this.hasVerticalOffset) {
                menuPopup.setVerticalOffset(this.verticalOffset);
            }
            Rect rect2 = this.epicenterBounds;
            menuPopup.epicenterBounds = rect2 != null ? new Rect(rect2) : null;
        }
        // The holder is pushed before show(), so a re-entrant isShowing or removeMenu already sees
        // it. It stores the direction that removeMenu restores once a deeper level closes.
        arrayList.add(new StreamCategoryHolder(menuPopup, menu, this.mPopupDirection));
        menuPopup.show();
        ListMenuView listView3 = menuPopup.listView;
        listView3.setOnKeyListener(this);
        // A disabled, non-selectable title header is added only to the root popup, and only when
        // titles are on and the menu has one. show() runs again after the header goes in, while
        // the popup is already up.
        if (parentHolder == null && this.mShowTitle && menu.headerTitle != null) {
            View headerView = (FrameLayout) from.inflate(LayoutIds.abc_popup_menu_header_item_layout, listView3, false);
            TextView textView = (TextView) headerView.findViewById(android.R.id.title);
            headerView.setEnabled(false);
            textView.setText(menu.headerTitle);
            listView3.addHeaderView(headerView, null, false);
            menuPopup.show();
        }
    }
}
