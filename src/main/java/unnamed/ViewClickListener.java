/*
 * Click handling for EpisodeActivity, with the int action fixed at construction choosing the
 * behaviour. Dialog-building actions create more listeners of this class for their buttons: 11
 * opens the sort dialog whose save and close buttons use 0 and 1, 3 opens the feedback reasons
 * dialog whose background uses 5, and the default action opens the logout confirmation whose yes
 * and no buttons use 2 and 6. The actions share state through activity fields (extraText,
 * searchDialog, reasonList, reportErrorDialog, episodeList, adapter). This means 0 and 1 depend on
 * 11 having created searchDialog first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.DownloadsActivity;
import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Adapter.FeedbackReasonsAdapter;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

import java.util.Collections;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0–12 are matched explicitly, and any other value opens
     * the logout confirmation.
     */
    public final int action;
    public final EpisodeActivity activity;

    public ViewClickListener(EpisodeActivity ep, int i) {
        this.action = i;
        this.activity = ep;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p) {
        switch (this.action) {
            case 0:
                // extraText holds the chosen sort label, and each known label maps to a
                // SortComparator code (Normal 23, A-Z 24, Z-A 25). An unknown label only dismisses
                // the dialog.
                if (activity.extraText.equals("Normal")) {
                    Collections.sort(activity.episodeList, new SortComparator(23));
                    activity.adapter.notifyDataSetChanged();
                    activity.searchDialog.dismiss();
                } else if (activity.extraText.equals("A-Z")) {
                    Collections.sort(activity.episodeList, new SortComparator(24));
                    activity.adapter.notifyDataSetChanged();
                    activity.searchDialog.dismiss();

                } else if (activity.extraText.equals("Z-A")) {
                    Collections.sort(activity.episodeList, new SortComparator(25));
                    activity.adapter.notifyDataSetChanged();
                    activity.searchDialog.dismiss();
                } else {
                    activity.searchDialog.dismiss();
                }
                // Saved even when the label matched no branch, so an unrecognized value is stored
                // as is.
                PrefsHolder.getInstance(activity).setEpisodeSort(activity.extraText);
                break;
            case 1:
                activity.searchDialog.dismiss();
                return;
            case 2:
                // Logout clears AppPrefs login info and the whole LPTV_PREF preferences file;
                // apply() writes asynchronously before the login screen is relaunched.
                AppPrefs.getInstance(activity).clearLoginInfo();
                activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit().clear().apply()
                ;
                LoginUsernamePasswordActivity.relaunchLogin(activity);
                return;
            case 3:
                activity.reasonList = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.reasonList.setContentView(R.layout.feedback_reasons);

                // Sized to 95% of the screen; e.g. a 1080 px wide display gives (int) 1026.0 =
                // 1026 px. The transparent window background leaves only the layout's own drawing
                // visible.
                int reasonWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int reasonHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                activity.reasonList.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.reasonList.getWindow().setLayout(reasonWidth, reasonHeight);

                FeedbackReasonsAdapter reasonsAdapter = new FeedbackReasonsAdapter(activity, AppState.EPISODES_REASONS_LIST, activity);
                ((RecyclerView) activity.reasonList.findViewById(R.id.reasonsRecycler)).setAdapter(reasonsAdapter);
                // Back-key handling is delegated to DialogKeyListener code 1, while taps on bgView
                // use action 5 to dismiss this dialog.
                activity.reasonList.setOnKeyListener(new DialogKeyListener(activity, 1));
                activity.reasonList.findViewById(R.id.bgView).setOnClickListener(new ViewClickListener(activity, 5));
                activity.reasonList.show();
                return;

            case 4:
                activity.reportErrorDialog.dismiss();
                return;
            case 5:
                activity.reasonList.dismiss();
                return;
            case 6:
                activity.reportErrorDialog.dismiss();
                return;
            case 7:
                // check mirrors whether the search layout is currently shown.
                if (activity.searchLayout.getVisibility() == View.VISIBLE) {
                    activity.searchLayout.setVisibility(View.GONE);
                    activity.check = false;
                } else {
                    activity.searchLayout.setVisibility(View.VISIBLE);
                    activity.check = true;
                }

                break;
            case 8:
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                break;
            case 9:
                // finishAffinity closes this activity and the ones below it in the task, so the
                // splash screen starts fresh with isFromLogin set.
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                activity.startActivity(intent);
                activity.finishAffinity();
                break;
            case 10:
                activity.startActivity(new Intent(activity, DownloadsActivity.class));
                break;
            case 11:
                // The default "" matches none of the labels below, so no radio button starts
                // checked.
                activity.extraText = PrefsHolder.getInstance(activity).preferences.getString("episodeSort", "");

                activity.searchDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.searchDialog.setContentView(R.layout.sort_layout);

                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                activity.searchDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.searchDialog.getWindow().setLayout(width, height);
                // Not cancelable, so the dialog closes only through save (action 0) or close
                // (action 1).
                activity.searchDialog.setCancelable(false);

                Button save = (Button) activity.searchDialog.findViewById(R.id.bt_save_password);
                RadioButton azt = (RadioButton) activity.searchDialog.findViewById(R.id.rb_atoz);
                RadioButton zta =  (RadioButton) activity.searchDialog.findViewById(R.id.rb_ztoa);
                RadioButton norm = (RadioButton) activity.searchDialog.findViewById(R.id.rb_normal);
                RadioButton lastAdded = (RadioButton) activity.searchDialog.findViewById(R.id.rb_lastadded);
                RadioButton channelAsc = (RadioButton) activity.searchDialog.findViewById(R.id.rb_channel_asc);
                RadioButton channelDesc = (RadioButton) activity.searchDialog.findViewById(R.id.rb_channel_desc);
                // These options are hidden in the episode screen, leaving Normal, A-Z and Z-A.
                lastAdded.setVisibility(View.GONE);
                channelAsc.setVisibility(View.GONE);
                channelDesc.setVisibility(View.GONE);
                Button close = (Button) activity.searchDialog.findViewById(R.id.bt_close);


                if (activity.extraText.equals("Normal")) {
                    norm.setChecked(true);
                } else if (activity.extraText.equals("A-Z")) {
                    azt.setChecked(true);
                } else if (activity.extraText.equals("Z-A")) {
                    zta.setChecked(true);
                }

                // Each listener receives the other two buttons, along with an index identifying
                // which option it serves.
                norm.setOnCheckedChangeListener(new SortCheckedChangeListener(activity, azt, zta, 0));
                azt.setOnCheckedChangeListener(new SortCheckedChangeListener(activity, norm, zta, 1));
                zta.setOnCheckedChangeListener(new SortCheckedChangeListener(activity, azt, norm, 2));

                activity.searchDialog.show();
                // Button listeners are attached after show(); clicks are delivered on the main
                // thread only after this method returns.
                save.setOnClickListener(new ViewClickListener(activity, 0));
                close.setOnClickListener(new ViewClickListener(activity, 1));

                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            default:
                // Logout confirmation: yes runs action 2 (clear login and relaunch), and no runs
                // action 6 (dismiss).
                activity.reportErrorDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.reportErrorDialog.setContentView(R.layout.custom_logout_dilogue);

                int width1 = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height1 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                activity.reportErrorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.reportErrorDialog.getWindow().setLayout(width1, height1);
                activity.reportErrorDialog.setCancelable(false);

                Button yes = (Button) activity.reportErrorDialog.findViewById(R.id.btn_yes);
                Button no = (Button) activity.reportErrorDialog.findViewById(R.id.btn_no);

                activity.reportErrorDialog.show();

                yes.setOnClickListener(new ViewClickListener(activity, 2));
                no.setOnClickListener(new ViewClickListener(activity, 6));
        }
    }
}
