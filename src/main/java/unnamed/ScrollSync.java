/*
 * Holds the views, texts and button messages of an alert dialog bound to an OptionsDialogHolder
 * and its Window. The constructor reads layout resources from the theme's alertDialogStyle and
 * requests Window.FEATURE_NO_TITLE on the dialog's delegate. setButton stores a label and an
 * optional click Message for each button, and the static helpers pick or inflate content
 * containers, toggle scroll indicators and search a view tree for text editors.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class ScrollSync {
    public View customView;

    public CharSequence message;

    public String title;
    public TextView messageView;
    public TextView titleView;
    public View customTitleView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;
    public AlertController$RecycleListView listView;
    public final OptionsDialogHolder dialog;
    public Button neutralButton;
    public CharSequence neutralText;
    public Message neutralMessage;
    public Button negativeButton;
    public CharSequence negativeText;
    public Message negativeMessage;
    public Button positiveButton;
    public CharSequence positiveText;
    public Message positiveMessage;
    public NestedScrollView scrollView;

    public boolean customTitleEnabled = false;
    public int checkedItem = 0;
    public int selectedIndex = -1;

    public ListAdapter adapter;
    public final int layoutResId;
    public final int listLayoutResId;
    public final int singleChoiceLayoutResId;
    public final int listItemLayoutResId;
    public final boolean showTitle;

    public final Context context;
    public final Window window;
    /**
     * Gets a weak reference to the dialog, so messages it queues do not keep the dialog reachable.
     */
    public final ButtonHandler handler;

    public final ActivityClickListener2 buttonClickHandler = new ActivityClickListener2(2, this);

    public ScrollSync(Context context, OptionsDialogHolder dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.handler = new ButtonHandler();
        this.handler.dialogRef = new WeakReference(dialog);

        // With no AttributeSet, values come from the style named by the alertDialogStyle theme
        // attribute; a missing resource id reads as 0 and showTitle defaults to true.
        int[] iArr = StyleableIds.AlertDialog;
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(null, iArr, AttrIds.alertDialogStyle, 0);
        this.layoutResId = obtainStyledAttributes2.getResourceId(StyleableIds.AlertDialog_android_layout, 0);
        obtainStyledAttributes2.getResourceId(StyleableIds.AlertDialog_buttonPanelSideLayout, 0);
        this.listLayoutResId = obtainStyledAttributes2.getResourceId(StyleableIds.AlertDialog_listLayout, 0);
        obtainStyledAttributes2.getResourceId(StyleableIds.AlertDialog_multiChoiceItemLayout, 0);
        this.singleChoiceLayoutResId = obtainStyledAttributes2.getResourceId(StyleableIds.AlertDialog_singleChoiceItemLayout, 0);
        this.listItemLayoutResId = obtainStyledAttributes2.getResourceId(StyleableIds.AlertDialog_listItemLayout, 0);
        this.showTitle = obtainStyledAttributes2.getBoolean(StyleableIds.AlertDialog_showTitle, true);
        obtainStyledAttributes2.getDimensionPixelSize(StyleableIds.AlertDialog_buttonIconDimen, 0);
        // The TypedArray is returned to its pool and must not be read after this.
        obtainStyledAttributes2.recycle();
        // Requested in the constructor because window features must be set before content is added
        // to the window.
        dialog.getDelegate().requestWindowFeature(1);
    }

    /**
     * Depth-first search that visits children from last to first and stops at the first view whose
     * onCheckIsTextEditor is true; a leaf view or an empty group gives false.
     */
    public static boolean hasEditText(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        int index = childCount;
        while (index > 0) {
            int previous = index - 1;
            if (hasEditText(viewGroup.getChildAt(previous))) {
                return true;
            }
            index = previous;
        }
        return false;
    }

    /**
     * 0 is VISIBLE and 4 INVISIBLE: the top indicator shows while content can scroll up (direction
     * -1), the bottom one while it can scroll down, and INVISIBLE keeps their layout space. Null
     * indicators are skipped.
     */
    public static void updateScrollIndicators(ViewGroup viewGroup, View view, View view2) {
        boolean canScrollVertically;
        if (view != null) {
            canScrollVertically = viewGroup.canScrollVertically(-1);
            view.setVisibility(canScrollVertically ? 0 : 4);
        }
        if (view2 != null) {
            canScrollVertically = viewGroup.canScrollVertically(1);
            view2.setVisibility(canScrollVertically ? 0 : 4);
        }
    }

    /**
     * Prefers the custom view obj and falls back to the default view2. A chosen ViewStub is
     * inflated and its inflated root returned, and both null gives null.
     */
    public static ViewGroup resolveContainer(View obj, View view2) {
        if (obj == null) {
            if (!(view2 instanceof ViewStub)) {
                return (ViewGroup) view2;
            }
               final ViewStub viewStub =  (ViewStub) view2;
               ViewGroup container = (ViewGroup) viewStub.inflate();
               return container;
        }
        // When the custom view wins, the default view is detached from its parent so only one is
        // shown.
        if(view2 != null) {
              final ViewParent view = view2.getParent();
              if (view instanceof ViewGroup) {
                  final ViewGroup viewGroup = (ViewGroup)view;
                  viewGroup.removeView(view2);
              }
         }
        if (!(obj instanceof ViewStub)) {
            return (ViewGroup) obj;
        }
        ViewStub viewStub = (ViewStub)obj;
        return (ViewGroup)viewStub.inflate();
    }

    /**
     * whichButton uses the DialogInterface codes: -1 positive, -2 negative, -3 neutral, and any
     * other value throws. The Message carries whichButton as what and the listener as obj, and
     * stays null when no listener is given.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener onClickListener) {
        Message message = null;
        if (onClickListener != null) {
             message = this.handler.obtainMessage(whichButton, onClickListener);
        }
        if (whichButton == -3) {
            this.neutralText = text;
            this.neutralMessage = message;
            return;
        } else if (whichButton == -2) {
            this.negativeText = text;
            this.negativeMessage = message;
            return;
        } else if (whichButton != -1) {
            throw new IllegalArgumentException("Button does not exist");
         }
            this.positiveText = text;
            this.positiveMessage = message;
        }
}
