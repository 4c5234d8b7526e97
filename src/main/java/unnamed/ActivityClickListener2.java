package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.leanback.app.OnboardingFragment;
import androidx.leanback.app.OnboardingSupportFragment;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.textfield.TextInputLayout;
import com.galvilix.player.Activities.AddedExternalPlayerActivity;
import com.galvilix.player.Activities.DownloadedMoviesActivity;
import com.galvilix.player.Activities.DownloadedSeriesActivity;
import com.galvilix.player.Activities.ParentalControlActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Fragments.DownloadedMoviesFragment;
import com.galvilix.player.track_selection_dialog.TrackSelectionDialog;
import com.galvilix.player.track_selection_dialog.TrackSelectionView2;
import com.galvilix.player.utility.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Runs one of several click actions chosen by type. The target must be the class that the chosen
 * case casts to, or onClick throws ClassCastException.
 */
public final class ActivityClickListener2 implements View.OnClickListener {
    // Selects which click action is run against the target.
    public final int type;
    public final Object target;

    public ActivityClickListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 to 27 each have their own case. Every other value, negatives included, takes the
        // track-selection path, so the target must then be a TrackSelectionView2.
        switch (this.type) {
            case 0:
                ((ActionTrigger) this.target).trigger();
                return;
            case 1: {
                AddedExternalPlayerActivity addedExternalPlayer = (AddedExternalPlayerActivity) this.target;
                addedExternalPlayer.finish();
                return;
            }
            case 2: {
                ScrollSync scrollSync = (ScrollSync) this.target;
                Message message;
                // Each button sends a copy made by Message.obtain, because a sent Message is
                // recycled after dispatch. The stored message therefore stays usable for later
                // clicks.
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
                // A button without a listener has a null stored message and sends nothing here.
                if (message != null) {message.sendToTarget();}
                // This message is queued after the button's own message, even when the button has
                // no listener, so the handler receives the listener message first.
                scrollSync.handler.obtainMessage(1, scrollSync.dialog).sendToTarget();
                return;
            }
            case 3:
                ((BaseActivity) this.target).finishAffinity();
                return;
            case 4: {
                TouchOutsideDialog dialog = (TouchOutsideDialog) this.target;
                // Clicks are ignored unless the dialog is both cancelable and showing.
                if (!dialog.cancelable || !dialog.isShowing()) return;
                // windowCloseOnTouchOutside is read from the theme only once and defaults to true
                // when the theme lacks it. The resolved flag stops later clicks from reading
                // styled attributes again.
                if (!dialog.closeOnTouchOutsideResolved) {
                    TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[] {
                        android.R.attr.windowCloseOnTouchOutside });
                    dialog.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                    // A TypedArray must be recycled after use and must not be read afterwards.
                    obtainStyledAttributes.recycle();
                    dialog.closeOnTouchOutsideResolved = true;
                }
                if (!dialog.closeOnTouchOutside) return;
                dialog.cancel();
                return;
            }
            case 5: {
                IconDelegate delegate = (ClearTextIconDelegate) this.target;
                Editable text = delegate.textInputLayout.getEditText().getText();
                // A null Editable is skipped, but the icon state is still refreshed.
                if (text != null) {
                    text.clear();
                }
                TextInputLayout textInputLayout = delegate.textInputLayout;
                IconStateHelper.refreshIconState(textInputLayout, textInputLayout.i0, textInputLayout.k0);
                return;
            }
            case 6: {
                DownloadedMoviesActivity downloadedMoviesActivity = (DownloadedMoviesActivity) this.target;
                downloadedMoviesActivity.finish();
                return;
            }
            case 7: {
                DownloadedMoviesFragment downloadedMoviesFragment = (DownloadedMoviesFragment) this.target;
                downloadedMoviesFragment.dialog.dismiss();
                return;
            }
            case 8:
                ((DownloadedSeriesActivity) this.target).finish();
                return;
            case 9: {
                DropdownMenuDelegate dropdownDelegate = (DropdownMenuDelegate) this.target;
                DropdownMenuDelegate.showHideDropdown(dropdownDelegate, (AutoCompleteTextView) dropdownDelegate.textInputLayout.getEditText());
                return;
            }
            case 10: {
                // Clicks from a null view or from a view with no window token are ignored.
                if (view == null) return;
                if (view.getWindowToken() == null) return;
                RecyclerView recyclerView = ((ViewHolderClickHandler) this.target).recyclerView;
                if (!recyclerView.x) return;
                ((ClickableViewHolder) recyclerView.N(view)).getClass();
                throw null;
            }
            case 11: {
                CategoryAdapter4 overlayDialogHost = (CategoryAdapter4) this.target;
                overlayDialogHost.dialog.dismiss();
                return;
            }
            case 12: {
                MaterialCalendar materialCalendar = (MaterialCalendar) this.target;
                int cl = materialCalendar.i;
                // Switches between 1 and 2. Any other value leaves the calendar unchanged.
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
                listItem.getClass();
                DismissManager.getInstance();
                DismissManager.instance.dismiss(listItem, 3);
                return;
            }
            case 16:
                ((SheetDialogHost) this.target).dialog.dismiss();
                return;
            case 17: {
                Item2 itemData4 = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) this.target;
                // The item is checked directly only when performItemAction returns false.
                if (!navigationBarMenuView.F.performItemAction(itemData4, navigationBarMenuView.E, 0)) {
                    itemData4.setChecked(true);
                }
                return;
            }
            case 18: {
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                InsetsHolder insetsHolder = (InsetsHolder) this.target;
                MenuItemAdapter menuAdapter = insetsHolder.adapter;
                boolean checkChanged = true;
                // updateSuspended is set before the item action and cleared after it, whichever
                // branch is taken.
                if (menuAdapter != null) {
                    menuAdapter.updateSuspended = true;
                }
                Item2 itemData3 = navigationMenuItemView.getItemData();
                boolean performItemAction16 = insetsHolder.menu.performItemAction(itemData3, insetsHolder, 0);
                // Only a checkable item whose action returned true becomes the checked item, and
                // only then is the menu view updated.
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
            case 21:
                ((ParentalControlActivity) this.target).finish();
                return;
            case 22: {
                PasswordToggleDelegate endIconDelegate = (PasswordToggleDelegate) this.target;
                EditText editText = endIconDelegate.textInputLayout.getEditText();
                // With no edit text, nothing is toggled and the icon state is not refreshed.
                if (editText == null) return;
                // The selection end is saved before the transformation method changes and restored
                // afterwards so the cursor stays where it was. A negative value means there is no
                // selection, and it is not restored.
                int selectionEnd = editText.getSelectionEnd();
                boolean isPasswordHidden = PasswordToggleDelegate.isPasswordHidden(endIconDelegate);
                // Hidden text is shown by removing the transformation, and visible text gets the
                // password mask.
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
                if (searchBar.A) {
                    searchBar.c();
                } else {
                    searchBar.b();
                }
                return;
            }
            case 24:
                ((PopupDialogHost) this.target).dialog.dismiss();
                return;
            case 25: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.finishAffinity();
                return;
            }
            case 26: {
                // The view must carry an Integer tag under selection_type. A missing tag makes the
                // unboxing throw NullPointerException.
                int i2 = (Integer) view.getTag(ViewIds.selection_type);
                ((com.google.android.material.timepicker.g) this.target).a(i2);
                return;
            }
            case 27: {
                ExpandedMenuPresenter presenter = ((Toolbar) this.target).Q;
                Item2 expandedItem;
                // With no presenter or no expanded item, there is nothing to collapse.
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
            default: {
                TrackSelectionView2 trackView = (TrackSelectionView2) this.target;
                CheckedTextView disableView = trackView.disableView;
                SparseArray overrides = trackView.overrides;
                // The disable view and the default view both clear every override. They differ
                // only in the isDisabled value they set.
                if (view == disableView) {
                    trackView.isDisabled = true;
                    overrides.clear();
                } else {
                    CheckedTextView defaultView = trackView.defaultView;
                    if (view == defaultView) {
                        trackView.isDisabled = false;
                        overrides.clear();
                    } else {
                        trackView.isDisabled = false;
                        // Every other view clicked here must carry a TrackTag; checkNotNull throws
                        // if it does not.
                        TrackTag tag = (TrackTag) Assertions.checkNotNull(view.getTag());
                        int groupIndex = tag.groupIndex;
                        DefaultTrackSelector.SelectionOverride override = (DefaultTrackSelector.SelectionOverride) overrides.get(groupIndex);
                        Assertions.checkNotNull(trackView.mappedTrackInfo);
                        int trackIndex = tag.trackIndex;
                        if (override == null) {
                            // Without multiple overrides, picking a track in a new group drops the
                            // overrides of all other groups, so at most one group is overridden.
                            if (!trackView.allowMultipleOverrides && overrides.size() > 0) {
                                overrides.clear();
                            }
                            overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
                        } else {
                            int length = override.length;
                            int[] tracks = override.tracks;
                            // This is the state before the click, because CheckedTextView does not
                            // toggle itself.
                            boolean checked = ((CheckedTextView) view).isChecked();
                            boolean adaptive = trackView.isAdaptiveGroup(groupIndex);
                            // Several tracks may be picked when the group is adaptive or several groups may be overridden.
                            boolean multiSelect = adaptive || (trackView.allowMultipleOverrides && trackView.trackGroups.length > 1);
                            // A checked track in a single-select group stays selected, so clicking
                            // it again changes nothing.
                            if (checked && multiSelect) {
                                // Deselecting the only selected track removes the group's override
                                // rather than leaving an empty track list.
                                if (length == 1) {
                                    overrides.remove(groupIndex);
                                } else {
                                    // Example: tracks {0, 2, 3} with trackIndex 2 leave {0, 3}.
                                    // The array is one element shorter, so tracks must contain
                                    // trackIndex exactly once.
                                    int[] remaining = new int[tracks.length - 1];
                                    int count = 0;
                                    for (int i = 0; i < tracks.length; i++) {
                                        int track = tracks[i];
                                        if (track != trackIndex) {
                                            remaining[count] = track;
                                            count++;
                                        }
                                    }
                                    overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, remaining));
                                }
                            } else if (!checked) {
                                // An adaptive group appends the track, so {0, 2} plus 3 gives {0,
                                // 2, 3}. Any other group replaces its selection with just this
                                // track.
                                if (adaptive) {
                                    int[] extended = Arrays.copyOf(tracks, tracks.length + 1);
                                    extended[extended.length - 1] = trackIndex;
                                    overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, extended));
                                } else {
                                    overrides.put(groupIndex, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
                                }
                            }
                        }
                    }
                }
                // On every branch the views are refreshed and the fragment is given the new
                // disabled flag and overrides.
                trackView.updateViewStates();
                TrackSelectionDialog.TrackSelectionViewFragment fragment = trackView.fragment;
                if (fragment != null) {
                    boolean isDisabled = trackView.getIsDisabled();
                    List<DefaultTrackSelector.SelectionOverride> overrideList = trackView.getOverrides();
                    fragment.isDisabled = isDisabled;
                    fragment.overrides = overrideList;
                }
                return;
            }
        }
    }
}
