/*
 * Dispatches view clicks to one of many widget behaviours chosen by an integer type, with target
 * as the object acted on. onClick switches on type, casts target (and for some types the clicked
 * view) to what that type expects, then does one short action. These include sending a dialog
 * button's stored Message, cancelling a dialog on an outside touch, clearing or masking a text
 * field, routing navigation item clicks, or collapsing a toolbar's expanded item. Types without a
 * case are ignored, and a wrong pairing of type and target fails only at click time.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.leanback.app.OnboardingFragment;
import androidx.leanback.app.OnboardingSupportFragment;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The library-internal click roles R8 merged into ActivityClickListener2 (appcompat's alert
 * buttons, dialogs and toolbar, material's text-field icons, calendar, navigation and time
 * picker, leanback's onboarding and search bar, mediarouter's route list), kept out of the build.
 */
public final class ActivityClickListener2LibraryPart implements View.OnClickListener {
    /**
     * Selects the case in onClick; values with no case, such as 1, 3 or 6 to 8, make a click do
     * nothing.
     */
    public final int type;
    public final Object target;

    /**
     * Nothing is validated here; a type paired with the wrong target throws ClassCastException
     * only when the view is clicked.
     */
    public ActivityClickListener2LibraryPart(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((ActionTrigger) this.target).trigger();
                return;
            // Only the message stored for the clicked button is used, and only when it is set;
            // Message.obtain(message) sends a fresh copy, so the stored one stays available for
            // later clicks.
            case 2: {
                ScrollSync scrollSync = (ScrollSync) this.target;
                Message message;
                if (view == scrollSync.positiveButton && (message = scrollSync.positiveMessage) != null) {
                    message = Message.obtain(message);
                }
                else if (view == scrollSync.negativeButton && (message = scrollSync.negativeMessage) != null) {
                    message = Message.obtain(message);
                }
                else if (view == scrollSync.neutralButton && (message = scrollSync.neutralMessage) != null) {
                    message = Message.obtain(message);
                } else {
                    message = null;
                }
                if (message != null) {message.sendToTarget();}
                // Posted on every click, even when no button message was found: a message with
                // what equal to 1 carrying the dialog goes to the holder's handler.
                scrollSync.handler.obtainMessage(1, scrollSync.dialog).sendToTarget();
                return;
            }
            case 4: {
                TouchOutsideDialog dialog = (TouchOutsideDialog) this.target;
                // Nothing happens unless the dialog is both cancelable and currently showing.
                if (!dialog.cancelable || !dialog.isShowing()) return;
                // The theme attribute windowCloseOnTouchOutside is read once, on the first
                // qualifying click, and cached, defaulting to true when the theme does not set it;
                // the TypedArray is recycled right after the read.
                if (!dialog.closeOnTouchOutsideResolved) {
                    TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[] {
                        android.R.attr.windowCloseOnTouchOutside });
                    dialog.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                    obtainStyledAttributes.recycle();
                    dialog.closeOnTouchOutsideResolved = true;
                }
                if (!dialog.closeOnTouchOutside) return;
                dialog.cancel();
                return;
            }
            // Clears the field's text in place, skipping a null Editable, then has IconStateHelper
            // refresh the layout's icon state.
            case 5: {
                IconDelegate delegate = (ClearTextIconDelegate) this.target;
                Editable text = delegate.textInputLayout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                TextInputLayout textInputLayout = delegate.textInputLayout;
                IconStateHelper.refreshIconState(textInputLayout, textInputLayout.i0, textInputLayout.k0);
                return;
            }
            case 9: {
                // The layout's edit text is cast to AutoCompleteTextView, so this type only suits
                // layouts whose field is one.
                DropdownMenuDelegate dropdownDelegate = (DropdownMenuDelegate) this.target;
                DropdownMenuDelegate.showHideDropdown(dropdownDelegate, (AutoCompleteTextView) dropdownDelegate.textInputLayout.getEditText());
                return;
            }
            case 10: {
                // Clicks on a null view, or on one not attached to a window (no window token), are
                // ignored.
                if (view == null) return;
                if (view.getWindowToken() == null) return;
                RecyclerView recyclerView = ((ViewHolderClickHandler) this.target).recyclerView;
                if (!recyclerView.x) return;
                ((ClickableViewHolder) recyclerView.N(view)).getClass();
                throw null;
            }
            case 12: {
                MaterialCalendar materialCalendar = (MaterialCalendar) this.target;
                // Swaps between the values 1 and 2 of the calendar's field, passing the other one
                // to n(); any other value leaves the calendar unchanged.
                int cl = materialCalendar.i;
                if (cl == 2) {
                    materialCalendar.n(1);
                }
                else if (cl == 1) {
                    materialCalendar.n(2);
                }
                return;
            }
            case 13: {
                MaterialDatePicker datePicker = (MaterialDatePicker) this.target;
                Button button = datePicker.u;
                datePicker.n();
                throw null;
            }
            case 14:
                ((DismissibleDialog) this.target).dismiss();
                return;
            case 15: {
                ListItem listItem = (ListItem) this.target;
                // getClass() throws NullPointerException for a null item before anything is
                // dismissed; getInstance() runs before DismissManager.instance is read, and the
                // item is dismissed with the code 3.
                listItem.getClass();
                DismissManager.getInstance();
                DismissManager.instance.dismiss(listItem, 3);
                return;
            }
            case 17: {
                // The clicked view, not target, supplies the item here, so it must be a
                // NavigationBarItemView; when performItemAction returns false, the item is checked
                // directly.
                Item2 itemData4 = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) this.target;
                if (!navigationBarMenuView.F.performItemAction(itemData4, navigationBarMenuView.E, 0)) {
                    itemData4.setChecked(true);
                }
                return;
            }
            case 18: {
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                InsetsHolder insetsHolder = (InsetsHolder) this.target;
                MenuItemAdapter menuAdapter = insetsHolder.adapter;
                // Starts true and is cleared unless the item is non-null, checkable and its action
                // was performed; only then is the menu view updated.
                boolean checkChanged = true;
                // Adapter updates are suspended around performItemAction and resumed afterwards,
                // with the adapter re-read from the holder for the resume; both steps skip a null
                // adapter.
                if (menuAdapter != null) {
                    menuAdapter.updateSuspended = true;
                }
                Item2 itemData3 = navigationMenuItemView.getItemData();
                boolean performItemAction16 = insetsHolder.menu.performItemAction(itemData3, insetsHolder, 0);
                if (itemData3 != null && itemData3.isCheckable() && performItemAction16) {
                    insetsHolder.adapter.setCheckedItem(itemData3);
                } else {
                    checkChanged = false;
                }
                menuAdapter = insetsHolder.adapter;
                if (menuAdapter != null) {
                    menuAdapter.updateSuspended = false;
                }
                if (checkChanged) {
                    insetsHolder.updateMenuView(false);
                }
                return;
            }
            case 19: {
                // Acts only while field l is true, and then calls e() only when n is not b() minus
                // one; with b() at 4, n from 0 to 2 calls e() and n equal to 3 does not.
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.target;
                if (onboardingFragment.l) {
                    if (onboardingFragment.n == onboardingFragment.b() - 1) {
                        onboardingFragment.getClass();
                    } else {
                        onboardingFragment.e();
                    }
                }
                return;
            }
            case 20: {
                // Same test as type 19, on the support fragment, with n() as the bound and q() as
                // the call.
                OnboardingSupportFragment onboardingFragment = (OnboardingSupportFragment) this.target;
                if (onboardingFragment.l) {
                    if (onboardingFragment.n == onboardingFragment.n() - 1) {
                        onboardingFragment.getClass();
                    } else {
                        onboardingFragment.q();
                    }
                }
                return;
            }
            case 22: {
                PasswordToggleDelegate endIconDelegate = (PasswordToggleDelegate) this.target;
                EditText editText = endIconDelegate.textInputLayout.getEditText();
                if (editText == null) return;
                // The selection end is read before the transformation method is swapped and put
                // back afterwards, only when it is 0 or more, since getSelectionEnd returns -1
                // when there is no selection.
                int selectionEnd = editText.getSelectionEnd();
                boolean isPasswordHidden = PasswordToggleDelegate.isPasswordHidden(endIconDelegate);
                // A hidden password gets no transformation method, so its text shows; a shown one
                // gets the shared PasswordTransformationMethod instance, which masks it.
                TransformationMethod transformationMethod = isPasswordHidden ? null : PasswordTransformationMethod.getInstance();
                editText.setTransformationMethod(transformationMethod);
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd);
                }
                TextInputLayout textInputLayout = endIconDelegate.textInputLayout;
                IconStateHelper.refreshIconState(textInputLayout, textInputLayout.i0, textInputLayout.k0);
                return;
            }
            case 23: {
                SearchBar searchBar = (SearchBar) this.target;
                // Calls c() when the bar's flag A is true and b() otherwise.
                if (searchBar.A) {
                    searchBar.c();
                } else {
                    searchBar.b();
                }
                return;
            }
            case 26: {
                // The clicked view must carry an Integer tag under ViewIds.selection_type; a
                // missing tag throws NullPointerException when it is unboxed.
                int i2 = (Integer) view.getTag(ViewIds.selection_type);
                ((com.google.android.material.timepicker.g) this.target).a(i2);
                return;
            }
            case 27: {
                // When the toolbar has no presenter or nothing is expanded, the click does
                // nothing; otherwise the expanded item's action view is collapsed.
                ExpandedMenuPresenter presenter = ((Toolbar) this.target).Q;
                Item2 expandedItem;
                if (presenter == null) {
                    expandedItem = null;
                } else {
                    expandedItem = presenter.expandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            }
        }
    }
}
