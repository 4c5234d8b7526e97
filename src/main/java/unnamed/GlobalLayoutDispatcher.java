/*
 * Routes each global layout pass to one of seven reactions, chosen by the action code fixed at
 * construction, and casts target to the type that code expects. Codes 0 to 5 each handle one
 * widget type, and any other code treats target as a ContextPopup. Cases 0, 2, 3 and the default
 * keep a popup in step with its anchor: they show it again while the anchor is visible and dismiss
 * it otherwise. Cases 1 and 4 unregister this listener from a view tree observer, so their work
 * runs once, while case 5 recomputes NavigationView insets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashSet;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    /**
     * Picks the branch in onGlobalLayout; target must be of the type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int action;

    public GlobalLayoutDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.action) {
            case 0: {
                ActivityChooserView activityChooserView = (ActivityChooserView) this.target;
                // Nothing happens unless b() returns true; then the popup follows the chooser,
                // dismissed once the chooser is no longer shown and shown again otherwise.
                if (activityChooserView.b()) {
                    if (!activityChooserView.isShown()) {
                        activityChooserView.getListPopupWindow().dismiss();
                    } else {
                        activityChooserView.getListPopupWindow().show();
                        // Each link from provider through visibilityListener to callback may be
                        // null, and any null one skips the onOpenSubMenu call without error.
                        ChooserProvider provider = activityChooserView.k;
                        if (provider != null) {
                            MenuPresenterListener listener = provider.visibilityListener;
                            if (listener != null) {
                                MenuCallback callback = listener.callback;
                                if (callback != null) {
                                    callback.onOpenSubMenu(listener.menu);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 1:
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) this.target;
                // j.l gets the spinner's current text direction and alignment only when a() on the
                // internal popup returns false.
                if (!appCompatSpinner.getInternalPopup().a()) {
                    int textDirection = appCompatSpinner.getTextDirection();
                    int textAlignment = appCompatSpinner.getTextAlignment();
                    appCompatSpinner.j.l(textDirection, textAlignment);
                }
                // The listener removes itself after its first pass, so this branch does its work
                // once per registration.
                ViewTreeObserver viewTreeObserver = appCompatSpinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            case 2:
                PopupPanel popupPanel = (PopupPanel) this.target;
                View anchorView = popupPanel.anchorView;
                // getGlobalVisibleRect fills visibleRect and returns false when no part of the
                // anchor is visible, so a detached or fully clipped anchor dismisses the panel.
                if (anchorView.isAttachedToWindow() && anchorView.getGlobalVisibleRect(popupPanel.visibleRect)) {
                    popupPanel.updatePosition();
                    popupPanel.show();
                    return;
                } else {
                    popupPanel.dismiss();
                    return;
                }
            case 3:
                DropDownPopup dropDownPopup = (DropDownPopup) this.target;
                if (dropDownPopup.isShowing()) {
                    ArrayList entries = dropDownPopup.entries;
                    // Only the first entry's modal flag is checked; an empty entries list or a
                    // modal first entry leaves the popup untouched.
                    if (entries.size() > 0 && !((DropDownEntry) entries.get(0)).stream.modal) {
                        View shownAnchor = dropDownPopup.anchorView;
                        if (shownAnchor != null && shownAnchor.isShown()) {
                            // Every entry's stream is shown again while the anchor is visible; a
                            // missing or hidden anchor dismisses the whole popup instead.
                            for (DropDownEntry entry : (ArrayList<DropDownEntry>) entries) {
                                entry.stream.show();
                            }
                        } else {
                            dropDownPopup.dismiss();
                        }
                    }
                }
                return;
            case 4:
                androidx.mediarouter.app.g routeDialog = (androidx.mediarouter.app.g) this.target;
                // Unregistered from H's observer before anything else, so later layout passes on H
                // do not repeat this branch, even after the early return below.
                routeDialog.H.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                HashSet set = routeDialog.K;
                // A null or empty K skips all animation and calls j(true) straight away.
                if (set == null || set.size() == 0) {
                    routeDialog.j(true);
                    return;
                }
                AnimationEndListener animationEndListener = new AnimationEndListener(routeDialog, 2);
                int firstVisiblePosition = routeDialog.H.getFirstVisiblePosition();
                boolean listenerSet = false;
                // Child i of H sits at position firstVisiblePosition + i; with a first visible
                // position of 5, child 2 is looked up as item 7 through I.getItem.
                for (int i = 0; i < routeDialog.H.getChildCount(); i++) {
                    View childAt = routeDialog.H.getChildAt(i);
                    ListItem item = (ListItem) routeDialog.I.getItem(firstVisiblePosition + i);
                    if (routeDialog.K.contains(item)) {
                        // Fades each matching child from transparent to opaque over l0
                        // milliseconds, and fill-after keeps it opaque once the animation ends.
                        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(routeDialog.l0);
                        alphaAnimation.setFillEnabled(true);
                        alphaAnimation.setFillAfter(true);
                        // only the first animated child reports the end of the animation
                        if (!listenerSet) {
                            alphaAnimation.setAnimationListener(animationEndListener);
                            listenerSet = true;
                        }
                        // clearAnimation stops any animation still running on the child before the
                        // new fade starts.
                        childAt.clearAnimation();
                        childAt.startAnimation(alphaAnimation);
                    }
                }
                return;
            case 5:
                NavigationView navigationView = (NavigationView) this.target;
                // getLocationOnScreen fills the passed array with x then y, so index 1 is the
                // screen y, and zero means the view reaches the top edge of the screen.
                navigationView.getLocationOnScreen(navigationView.m);
                boolean atTop = navigationView.m[1] == 0;
                InsetsHolder insetsHolder = navigationView.k;
                // Padding is recomputed only when atTop changes. A header with no children and
                // atTop true gives defaultTopPadding, while any header child or atTop false gives
                // 0; left and right padding are set to 0 and the bottom is kept.
                if (insetsHolder.behindStatusBar != atTop) {
                    insetsHolder.behindStatusBar = atTop;
                    int topPadding = insetsHolder.headerLayout.getChildCount() == 0 && insetsHolder.behindStatusBar ? insetsHolder.defaultTopPadding : 0;
                    View menuView = insetsHolder.menuView;
                    menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
                }
                navigationView.setDrawTopInsetForeground(atTop && navigationView.p);
                Context context = navigationView.getContext();
                // Unwraps ContextWrapper layers until an Activity is found. Activity extends
                // ContextWrapper, so it passes the first test and stops the loop at the second. A
                // context that is neither yields null, and the bottom-inset update is then
                // skipped.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        context = null;
                        break;
                    } else if (context instanceof Activity) {
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                Activity activity = (Activity) context;
                if (activity != null) {
                    // The bottom inset foreground needs the view to be exactly as tall as the
                    // activity's content view, a navigation bar colour with nonzero alpha, and q.
                    boolean fullHeight = activity.findViewById(android.R.id.content).getHeight() == navigationView.getHeight();
                    boolean navigationBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(fullHeight && navigationBarVisible && navigationView.q);
                    return;
                }
                return;
            default:
                ContextPopup contextPopup = (ContextPopup) this.target;
                // A hidden or modal popup is left alone; otherwise it is dismissed when its anchor
                // is null or hidden and shown again when the anchor is visible.
                if (!contextPopup.isShowing() || contextPopup.popup.modal) {
                    return;
                }
                View popupAnchor = contextPopup.anchorView;
                if (popupAnchor == null || !popupAnchor.isShown()) {
                    contextPopup.dismiss();
                    return;
                } else {
                    contextPopup.popup.show();
                    return;
                }
        }
    }
}
