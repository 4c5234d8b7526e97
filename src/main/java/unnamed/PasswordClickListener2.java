/*
 * Click handler for the adult-PIN dialog of three category adapters. On click it reads et_password
 * from the adapter's dialog and compares it with the stored adult PIN. Empty input and a wrong PIN
 * each show a toast and keep the dialog open. A match updates the adapter's selected row,
 * dismisses the dialog, adds channelId to AppState's unlocked list and hands the id to the
 * adapter's screen, unless the click only cleared the selection.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.R;

public final class PasswordClickListener2 implements android.view.View.OnClickListener {
    /**
     * Set to 2 by the four-argument constructor; the six-argument one takes it from the caller.
     */
    public final int listenerType;
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    /**
     * Row view whose visibility decides whether a PIN match also changes the adapter's selection.
     */
    public final View customView;
    /**
     * Compared with, and stored into, the owner's selectedPosition.
     */
    public final int position;
    /**
     * Category id that is added to the unlocked list and passed on to load or select that
     * category.
     */
    public final int channelId;

    public PasswordClickListener2(androidx.recyclerview.widget.RecyclerView.Adapter owner, View customView, int position, int channelId, String channelName, int listenerType) {
        this.listenerType = listenerType;
        this.owner = owner;
        this.customView = customView;
        this.position = position;
        this.channelId = channelId;
    }

    /**
     * Fixes listenerType at 2, so onClick takes the CategoryAdapter2 branch.
     */
    public PasswordClickListener2(CategoryAdapter2 categoryAdapter2, View view, int i, int tvChannelId) {
        listenerType = 2;
        owner = categoryAdapter2;
        customView = view;
        position = i;
        channelId = tvChannelId;
    }

    @Override
    public final void onClick(View view) {
        // listenerType picks how owner is cast: 0 an CategoryAdapter4, 1 a CategoryAdapter,
        // anything else a CategoryAdapter2; a mismatch throws ClassCastException.
        switch (listenerType) {
            case 0:
                CategoryAdapter4 host = (CategoryAdapter4) this.owner;
                // The password is read from the dialog's view at click time, not when the listener
                // is built.
                String obj = ((EditText) host.dialog.findViewById(R.id.et_password)).getText().toString();
                // Empty input gets its own message before any comparison with the stored adult
                // PIN.
                if (obj.isEmpty())
                    Toast.makeText(host.activity, host.activity.getString(R.string.error_validation_enter_password), Toast.LENGTH_SHORT).show();
                else if (obj.equals(AppSettings.Companion.getInstance(host.activity).getAdultPin())) {
                    // A hidden view toggles the selection; tapping the selected row again clears it.
                    if (customView.getVisibility() != View.VISIBLE) {
                        // Clearing the selection returns before the dialog is dismissed or
                        // anything is unlocked, so the dialog stays open.
                        if (host.selectedPosition == position) {
                            host.selectedPosition = -1;
                            host.notifyDataSetChanged();
                            return;
                        }
                        host.selectedPosition = position;
                        host.notifyDataSetChanged();
                    }
                    host.dialog.dismiss();
                    // The id is recorded as unlocked before any loading starts.
                    AppState.unlockedCategoriesList.add(channelId);
                    ChannelLiveActivity channelLiveActivity = host.activity;

                    // The live screen restarts at stream index 0 and shows its loader before
                    // loading the category's channels.
                    channelLiveActivity.currentStreamIndex = 0;

                    channelLiveActivity.channelLoader.setVisibility(View.VISIBLE);
                    channelLiveActivity.loadChannels(channelId);
                    return;
                } else {
                    Toast.makeText(host.activity, host.activity.getString(R.string.error_validation_incorrect_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 1:
                // Same flow as case 0, but the toasts use the adapter's activity, and a match
                // hands the id to streamActivity.selectCategory instead of loading channels here.
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                String input = ((EditText) categoryAdapter.dialog.findViewById(R.id.et_password)).getText().toString();
                if (input.isEmpty()) {
                    Context context = categoryAdapter.activity;
                    Toast.makeText(context, context.getString(R.string.error_validation_enter_password), Toast.LENGTH_SHORT).show();
                } else if (input.equals(AppSettings.Companion.getInstance(categoryAdapter.activity).getAdultPin())) {
                    if (customView.getVisibility() != View.VISIBLE) {
                        if (categoryAdapter.selectedPosition == position) {
                            categoryAdapter.selectedPosition = -1;
                            categoryAdapter.notifyDataSetChanged();
                            return;
                        }
                        categoryAdapter.selectedPosition = position;
                        categoryAdapter.notifyDataSetChanged();
                    }
                    categoryAdapter.dialog.dismiss();
                    AppState.unlockedCategoriesList.add(channelId);
                    categoryAdapter.streamActivity.selectCategory(channelId);
                    return;
                } else {
                    Context context = categoryAdapter.activity;
                    Toast.makeText(context, context.getString(R.string.error_validation_incorrect_password), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Reached by the four-argument constructor. Here the dialog is loadingDialog, and
                // a match reports the id through clickListener.onCategoryChanged.
                CategoryAdapter2 categoryAdapter2 = (CategoryAdapter2) this.owner;
                String obj2 = ((EditText) categoryAdapter2.loadingDialog.findViewById(R.id.et_password)).getText().toString();
                if (obj2.isEmpty())
                    Toast.makeText(categoryAdapter2.activity, categoryAdapter2.activity.getString(R.string.error_validation_enter_password), Toast.LENGTH_SHORT).show();
                else if (obj2.equals(AppSettings.Companion.getInstance(categoryAdapter2.activity).getAdultPin())) {
                    if (customView.getVisibility() != View.VISIBLE) {
                        if (categoryAdapter2.selectedPosition == position) {
                            categoryAdapter2.selectedPosition = -1;
                            categoryAdapter2.notifyDataSetChanged();
                            return;
                        }
                        categoryAdapter2.selectedPosition = position;
                        categoryAdapter2.notifyDataSetChanged();
                    }
                    categoryAdapter2.loadingDialog.dismiss();
                    AppState.unlockedCategoriesList.add(channelId);
                    categoryAdapter2.clickListener.onCategoryChanged(channelId);
                    return;
                } else {
                    Toast.makeText(categoryAdapter2.activity, categoryAdapter2.activity.getString(R.string.error_validation_incorrect_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }
}
