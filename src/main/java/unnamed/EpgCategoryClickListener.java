/*
 * Handles clicks on the EPG category screen with one listener class whose action code picks the
 * behaviour. Some codes open other screens or restart at the splash screen. Code 9 builds the sort
 * dialog and wires its Save and Close buttons to codes 1 and 2, and the default code builds the
 * logout confirmation wired to codes 3 and 4. Codes 1, 2 and 4 use dialogs stored on the activity,
 * so the dialog from code 9 or the default code must exist before those buttons' codes run.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.util.Collections;

public final class EpgCategoryClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 10 have their own cases, and anything else falls
     * to the default logout dialog.
     */
    public final int action;
    public final EpgCategoryActivity activity;

    public EpgCategoryClickListener(EpgCategoryActivity epgCategoryActivity, int i) {
        action = i;
        activity = epgCategoryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                return;
            case 1:
                EpgCategoryActivity epgCategoryActivity = activity;
                // Re-sorts the activity's stream list in place with the comparator for the chosen
                // label, then refreshes the adapter so the list redraws; an unknown or empty label
                // leaves the order as it is and only closes the dialog.
                if (epgCategoryActivity.searchQuery.equals("Normal")) {
                    Collections.sort(epgCategoryActivity.streams, new StreamComparator(20));
                    epgCategoryActivity.streamAdapter.notifyDataSetChanged();
                    epgCategoryActivity.infoDialog.dismiss();
                } else if (epgCategoryActivity.searchQuery.equals("A-Z")) {
                    Collections.sort(epgCategoryActivity.streams, new StreamComparator(21));
                    epgCategoryActivity.streamAdapter.notifyDataSetChanged();
                    epgCategoryActivity.infoDialog.dismiss();
                } else if (epgCategoryActivity.searchQuery.equals("Z-A")) {
                    Collections.sort(epgCategoryActivity.streams, new StreamComparator(22));
                    epgCategoryActivity.streamAdapter.notifyDataSetChanged();
                    epgCategoryActivity.infoDialog.dismiss();
                } else {
                    epgCategoryActivity.infoDialog.dismiss();
                }
                // Saves the label under "epgSort" so code 9 can pre-check the same radio button
                // next time; the editor is stored on the helper before it is used.
                PrefsHolder preferencesHelper = PrefsHolder.getInstance(epgCategoryActivity);
                String str = epgCategoryActivity.searchQuery;
                preferencesHelper.editor = preferencesHelper.preferences.edit();
                // An empty label is not written, so an earlier saved choice is kept; apply still
                // runs but commits nothing new in that case.
                if (!str.equalsIgnoreCase("")) {
                    preferencesHelper.editor.putString("epgSort", str);
                }
                preferencesHelper.editor.apply();
                return;
            case 2:
                activity.infoDialog.dismiss();
                return;
            case 3:
                // Logout clears stored login data and every entry in the "LPTV_PREF" preferences
                // file, opened in private mode (0), before returning to the login screen.
                AppPrefs.getInstance(activity).clearLoginInfo();
                activity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(activity);
                return;
            case 4:
                activity.confirmDialog.dismiss();
                return;
            case 5:
                // Each search bar toggles on its own, and pendingReload and epgLoaded follow their
                // bar's new visibility; if only one bar was showing, the two swap instead of both
                // hiding.
                if (activity.searchLayoutStreams.getVisibility() == View.VISIBLE) {
                    activity.searchLayoutStreams.setVisibility(View.GONE);
                    activity.pendingReload = false;
                } else {
                    activity.searchLayoutStreams.setVisibility(View.VISIBLE);
                    activity.pendingReload = true;
                }
                if (activity.searchLayoutCats.getVisibility() == View.VISIBLE) {
                    activity.searchLayoutCats.setVisibility(View.GONE);
                    activity.epgLoaded = false;
                    return;
                }
                activity.searchLayoutCats.setVisibility(View.VISIBLE);
                activity.epgLoaded = true;
                return;
            case 6:
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                return;
            case 7:
                // Codes 7 and 8 both restart from the splash screen with isFromLogin set, and
                // finishAffinity closes this activity and those below it in its task.
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                activity.startActivity(intent);
                activity.finishAffinity();
                return;
            case 8:
                Intent intent2 = new Intent(activity, SplashActivity.class);
                intent2.putExtra("isFromLogin", true);
                activity.startActivity(intent2);
                activity.finishAffinity();
                return;
            case 9:
                EpgCategoryActivity epgCategoryActivity2 = activity;
                epgCategoryActivity2.getClass();
                // Loads the saved sort label into the field that case 1 reads on Save; with
                // nothing saved it is empty and no radio button starts checked.
                epgCategoryActivity2.searchQuery = PrefsHolder.getInstance(epgCategoryActivity2).preferences.getString("epgSort", "");
                epgCategoryActivity2.infoDialog = new Dialog(epgCategoryActivity2, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                epgCategoryActivity2.infoDialog.setContentView(R.layout.sort_layout);
                // The dialog takes 95% of each screen dimension, truncated by the int cast; on a
                // 1080 by 1920 pixel screen that is 1026 by 1824.
                int i3 = (int) (epgCategoryActivity2.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int i4 = (int) (epgCategoryActivity2.getResources().getDisplayMetrics().heightPixels * 0.95d);
                epgCategoryActivity2.infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                epgCategoryActivity2.infoDialog.getWindow().setLayout(i3, i4);
                // Not cancelable, so Back or a touch outside does not close it; only Save or Close
                // do.
                epgCategoryActivity2.infoDialog.setCancelable(false);
                Button button = (Button) epgCategoryActivity2.infoDialog.findViewById(R.id.bt_save_password);
                RadioGroup radioGroup = (RadioGroup) epgCategoryActivity2.infoDialog.findViewById(R.id.rg_radio);
                RadioButton radioButton = (RadioButton) epgCategoryActivity2.infoDialog.findViewById(R.id.rb_normal);
                RadioButton radioButton2 = (RadioButton) epgCategoryActivity2.infoDialog.findViewById(R.id.rb_atoz);
                RadioButton radioButton3 = (RadioButton) epgCategoryActivity2.infoDialog.findViewById(R.id.rb_ztoa);
                RadioButton radioButton4 = (RadioButton) epgCategoryActivity2.infoDialog.findViewById(R.id.rb_lastadded);
                RadioButton radioButton5 = (RadioButton) epgCategoryActivity2.infoDialog.findViewById(R.id.rb_channel_asc);
                RadioButton radioButton6 = (RadioButton) epgCategoryActivity2.infoDialog.findViewById(R.id.rb_channel_desc);
                // Only the three name-based orders are offered; the other three options in the
                // layout are hidden.
                radioButton4.setVisibility(View.GONE);
                radioButton5.setVisibility(View.GONE);
                radioButton6.setVisibility(View.GONE);
                if (epgCategoryActivity2.searchQuery.equals("Normal")) {
                    radioButton.setChecked(true);
                } else if (epgCategoryActivity2.searchQuery.equals("A-Z")) {
                    radioButton2.setChecked(true);
                } else if (epgCategoryActivity2.searchQuery.equals("Z-A")) {
                    radioButton3.setChecked(true);
                }
                Button button2 = (Button) epgCategoryActivity2.infoDialog.findViewById(R.id.bt_close);
                // Each radio button gets a listener holding the other two buttons, tagged 0, 1 and
                // 2 in the order Normal, A-Z, Z-A.
                radioButton.setOnCheckedChangeListener(new SortOrderListener(epgCategoryActivity2, radioButton2, radioButton3, 0));
                radioButton2.setOnCheckedChangeListener(new SortOrderListener(epgCategoryActivity2, radioButton, radioButton3, 1));
                radioButton3.setOnCheckedChangeListener(new SortOrderListener(epgCategoryActivity2, radioButton2, radioButton, 2));
                epgCategoryActivity2.infoDialog.show();
                // Save runs code 1 and Close runs code 2, each through a new listener bound to the
                // same activity.
                button.setOnClickListener(new EpgCategoryClickListener(epgCategoryActivity2, 1));
                button2.setOnClickListener(new EpgCategoryClickListener(epgCategoryActivity2, 2));
                return;
            case 10:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            // Any code not listed, such as 11, builds the logout confirmation with the same 95%
            // sizing and non-cancelable setup as the sort dialog; Yes maps to code 3 and No to
            // code 4.
            default:
                EpgCategoryActivity epgCategoryActivity3 = activity;
                epgCategoryActivity3.getClass();
                epgCategoryActivity3.confirmDialog = new Dialog(epgCategoryActivity3, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                epgCategoryActivity3.confirmDialog.setContentView(R.layout.custom_logout_dilogue);
                int i6 = (int) (epgCategoryActivity3.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int i7 = (int) (epgCategoryActivity3.getResources().getDisplayMetrics().heightPixels * 0.95d);
                epgCategoryActivity3.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                epgCategoryActivity3.confirmDialog.getWindow().setLayout(i6, i7);
                epgCategoryActivity3.confirmDialog.setCancelable(false);
                Button button3 = (Button) epgCategoryActivity3.confirmDialog.findViewById(R.id.btn_yes);
                Button button4 = (Button) epgCategoryActivity3.confirmDialog.findViewById(R.id.btn_no);
                epgCategoryActivity3.confirmDialog.show();
                button3.setOnClickListener(new EpgCategoryClickListener(epgCategoryActivity3, 3));
                button4.setOnClickListener(new EpgCategoryClickListener(epgCategoryActivity3, 4));
                return;
        }
    }
}
