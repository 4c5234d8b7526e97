/*
 * Handles clicks on the catch-up screen, and the action code given at construction selects what
 * happens. Code 9 opens a sort dialog and any unlisted code opens a logout confirmation. Each
 * dialog installs new instances of this class on its own buttons: 1 to save and 2 to close for
 * sorting, 3 for yes and 4 for no on logout. Those follow-up codes read the activity's
 * firstDialog, secondDialog and filterText, so they only work after the dialog that creates them
 * has been shown. The remaining codes open the dashboard, settings or splash screen, or toggle the
 * two search bars.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.util.Collections;

public final class CatchUpClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Any value without its own case, such as 11 or -1, falls to the
     * default branch and shows the logout confirmation.
     */
    public final int action;
    public final CatchUpActivity activity;

    public CatchUpClickListener2(CatchUpActivity catchUpActivity, int intValue) {
        this.action = intValue;
        this.activity = catchUpActivity;
    }

    @Override
    public final void onClick(View view) {
        CatchUpActivity catchUpActivity = this.activity;
        switch (action){
            default:{
                final int zeroIndex = CatchUpActivity.ZERO_INDEX;
                catchUpActivity.getClass();
                // The new dialog replaces any earlier secondDialog, and the yes and no listeners
                // created below act on whichever dialog is stored there.
                catchUpActivity.secondDialog = new Dialog(catchUpActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                catchUpActivity.secondDialog.setContentView(R.layout.custom_logout_dilogue);
                // Sizes the dialog to 95% of the screen in each direction, truncated to whole
                // pixels. For example, 1920x1080 gives 1824x1026.
                final int n2 = (int) (catchUpActivity.getResources().getDisplayMetrics().widthPixels * 0.95);
                final int n3 = (int) (catchUpActivity.getResources().getDisplayMetrics().heightPixels * 0.95);
                catchUpActivity.secondDialog.getWindow().setBackgroundDrawableResource(17170445);
                catchUpActivity.secondDialog.getWindow().setLayout(n2, n3);
                // Because it is not cancelable, Back does not close it; only the yes or no button
                // ends it.
                catchUpActivity.secondDialog.setCancelable(false);
                final Button button2 = (Button) catchUpActivity.secondDialog.findViewById(R.id.btn_yes);
                final Button button3 = (Button) catchUpActivity.secondDialog.findViewById(R.id.btn_no);
                catchUpActivity.secondDialog.show();
                // Yes (action 3) clears the login data and No (action 4) only dismisses
                // secondDialog.
                button2.setOnClickListener(new CatchUpClickListener2(catchUpActivity, 3));
                button3.setOnClickListener(new CatchUpClickListener2(catchUpActivity, 4));
                return;
            }
            case 10: {
                catchUpActivity.startActivity(new Intent(catchUpActivity, SettingActivity.class));
                return;
            }
            case 9: {
                final int zeroIndex2 = CatchUpActivity.ZERO_INDEX;
                catchUpActivity.getClass();
                // Loads the saved sort choice into filterText. The save button (action 1) later
                // sorts by this field and writes it back.
                catchUpActivity.filterText = PrefsHolder.getInstance(catchUpActivity).preferences.getString("epgSort", "");
                catchUpActivity.firstDialog = new Dialog(catchUpActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                catchUpActivity.firstDialog.setContentView(R.layout.sort_layout);
                final int n5 = (int) (catchUpActivity.getResources().getDisplayMetrics().widthPixels * 0.95);
                final int n6 = (int) (catchUpActivity.getResources().getDisplayMetrics().heightPixels * 0.95);
                catchUpActivity.firstDialog.getWindow().setBackgroundDrawableResource(17170445);
                catchUpActivity.firstDialog.getWindow().setLayout(n5, n6);
                catchUpActivity.firstDialog.setCancelable(false);
                final Button button4 = (Button) catchUpActivity.firstDialog.findViewById(R.id.bt_save_password);
                final RadioGroup radioGroup = (RadioGroup) catchUpActivity.firstDialog.findViewById(R.id.rg_radio);
                final RadioButton radioButton2 = (RadioButton) catchUpActivity.firstDialog.findViewById(R.id.rb_normal);
                final RadioButton radioButton3 = (RadioButton) catchUpActivity.firstDialog.findViewById(R.id.rb_atoz);
                final RadioButton radioButton4 = (RadioButton) catchUpActivity.firstDialog.findViewById(R.id.rb_ztoa);
                final RadioButton radioButton5 = (RadioButton) catchUpActivity.firstDialog.findViewById(R.id.rb_lastadded);
                final RadioButton radioButton6 = (RadioButton) catchUpActivity.firstDialog.findViewById(R.id.rb_channel_asc);
                final RadioButton radioButton7 = (RadioButton) catchUpActivity.firstDialog.findViewById(R.id.rb_channel_desc);
                // Hides the last-added and channel-order options, so only Normal, A-Z and Z-A are
                // offered here.
                radioButton5.setVisibility(View.GONE);
                radioButton6.setVisibility(View.GONE);
                radioButton7.setVisibility(View.GONE);
                // A stored value other than these three labels, including the empty default,
                // leaves no radio button checked.
                if (catchUpActivity.filterText.equals("Normal")) {
                    radioButton2.setChecked(true);
                } else if (catchUpActivity.filterText.equals("A-Z")) {
                    radioButton3.setChecked(true);
                } else if (catchUpActivity.filterText.equals("Z-A")) {
                    radioButton4.setChecked(true);
                }
                final Button button5 = (Button) catchUpActivity.firstDialog.findViewById(R.id.bt_close);
                // Each radio listener receives the other two buttons plus its own index, which
                // runs 0, 1, 2 in the order Normal, A-Z, Z-A.
                radioButton2.setOnCheckedChangeListener(new SortOrderListener(catchUpActivity, radioButton3, radioButton4, 0));
                radioButton3.setOnCheckedChangeListener(new SortOrderListener(catchUpActivity, radioButton2, radioButton4, 1));
                radioButton4.setOnCheckedChangeListener(new SortOrderListener(catchUpActivity, radioButton3, radioButton2, 2));
                catchUpActivity.firstDialog.show();
                button4.setOnClickListener(new CatchUpClickListener2(catchUpActivity, 1));
                button5.setOnClickListener(new CatchUpClickListener2(catchUpActivity, 2));
                return;
            }
            case 8: {
                // Cases 8 and 7 act the same way. They restart at the splash screen flagged as
                // coming from login, and finishAffinity closes this activity and those below it in
                // the task with the same affinity, so Back cannot return here.
                final Intent intent = new Intent(catchUpActivity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                catchUpActivity.startActivity(intent);
                catchUpActivity.finishAffinity();
                return;
            }
            case 7: {
                final Intent intent2 = new Intent(catchUpActivity, SplashActivity.class);
                intent2.putExtra("isFromLogin", true);
                catchUpActivity.startActivity(intent2);
                catchUpActivity.finishAffinity();
                return;
            }
            case 6: {
                catchUpActivity.startActivity(new Intent(catchUpActivity, NewDashboardActivity.class));
                return;
            }
            case 5: {
                // Each bar is toggled from its own current visibility, and its enabled flag is
                // kept in step. If one bar was visible and the other hidden, they swap instead of
                // both closing.
                if (catchUpActivity.searchStreamsLayout.getVisibility() == View.VISIBLE) {
                    catchUpActivity.searchStreamsLayout.setVisibility(View.GONE);
                    catchUpActivity.searchStreamsEnabled = false;
                } else {
                    catchUpActivity.searchStreamsLayout.setVisibility(View.VISIBLE);
                    catchUpActivity.searchStreamsEnabled = true;
                }
                if (catchUpActivity.searchCatsLayout.getVisibility() == View.VISIBLE) {
                    catchUpActivity.searchCatsLayout.setVisibility(View.GONE);
                    catchUpActivity.searchCatsEnabled = false;
                } else {
                    catchUpActivity.searchCatsLayout.setVisibility(View.VISIBLE);
                    catchUpActivity.searchCatsEnabled = true;
                }
                return;
            }
            case 4: {
                // Relies on secondDialog having been created by the default branch.
                catchUpActivity.secondDialog.dismiss();
                return;
            }
            case 3: {
                // Clears the stored login info, wipes the whole LPTV_PREF preferences file, and
                // then relaunches the login screen.
                AppPrefs.getInstance(catchUpActivity).clearLoginInfo();
                catchUpActivity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(catchUpActivity);
                return;
            }
            case 2: {
                // Relies on firstDialog having been created by case 9.
                catchUpActivity.firstDialog.dismiss();
                return;
            }
            case 1: {
                // Sorts streams in place with comparator mode 3, 4 or 5 for Normal, A-Z or Z-A,
                // then notifies the adapter so the list redraws. An unrecognised filterText only
                // closes the dialog, leaving the order unchanged.
                if (catchUpActivity.filterText.equals("Normal")) {
                    Collections.sort(catchUpActivity.streams, new StreamComparator(3));
                    catchUpActivity.streamsAdapter.notifyDataSetChanged();
                    catchUpActivity.firstDialog.dismiss();
                } else if (catchUpActivity.filterText.equals("A-Z")) {
                    Collections.sort(catchUpActivity.streams, new StreamComparator(4));
                    catchUpActivity.streamsAdapter.notifyDataSetChanged();
                    catchUpActivity.firstDialog.dismiss();
                } else if (catchUpActivity.filterText.equals("Z-A")) {
                    Collections.sort(catchUpActivity.streams, new StreamComparator(5));
                    catchUpActivity.streamsAdapter.notifyDataSetChanged();
                    catchUpActivity.firstDialog.dismiss();
                } else {
                    catchUpActivity.firstDialog.dismiss();
                }
                // Persists the choice under "epgSort" through a fresh editor kept on the holder.
                // An empty filterText writes nothing and leaves the previous value, although apply
                // still runs.
                final PrefsHolder g = PrefsHolder.getInstance(catchUpActivity);
                final String filterText = catchUpActivity.filterText;
                g.editor = g.preferences.edit();
                if (!filterText.equalsIgnoreCase("")) {
                    g.editor.putString("epgSort", filterText);
                }
                g.editor.apply();
                return;
            }
            case 0: {
                // Behaves the same as case 6.
                catchUpActivity.startActivity(new Intent(catchUpActivity, NewDashboardActivity.class));
                return;
            }
        }
    }
}
