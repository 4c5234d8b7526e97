/*
 * One listener class serves every button of the season screen, and the action code given to the
 * constructor picks the branch in onClick. The logout branch builds its dialog and wires its two
 * buttons with fresh listeners of actions 4 and 5, so those work only once action 1 has stored the
 * dialog on the activity. The favourites branch reads and writes state that the activity keeps:
 * the loaded series list, the index into it, the current favourite flag and the user name.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galvilix.player.Activities.DownloadsActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

/**
 * Clicks of the season screen, by action: 0 settings, 1 the logout question (4 confirms it,
 * 5 closes it), 2 adds or removes the series from the favourites, 3 back, 7 closes the download
 * question, 10 home, 11 reloads everything from the splash screen, 12 the downloads.
 */
public final class SeasonClickListener implements View.OnClickListener {
    public final SeasonActivity activity;
    /**
     * Values without a case, such as 6 or 12, fall to the default branch and open the downloads
     * screen.
     */
    public final int action;

    public SeasonClickListener(SeasonActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        SeasonActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 1: {
                // Kept on the activity rather than in a local, because action 5 dismisses it from
                // another listener instance.
                activity.infoDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.infoDialog.setContentView(R.layout.custom_logout_dilogue);
                // 95% of the screen in each direction, truncated, so a 1920-pixel-wide display
                // gives a 1824-pixel-wide dialog.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                activity.infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.infoDialog.getWindow().setLayout(width, height);
                // Not cancellable, so only the Yes and No buttons close it.
                activity.infoDialog.setCancelable(false);
                // The buttons are looked up only after setContentView, which puts them in the
                // dialog, and are wired after show.
                Button yes = activity.infoDialog.findViewById(R.id.btn_yes);
                Button no = activity.infoDialog.findViewById(R.id.btn_no);
                activity.infoDialog.show();
                yes.setOnClickListener(new SeasonClickListener(activity, 4));
                no.setOnClickListener(new SeasonClickListener(activity, 5));
                return;
            }
            case 2: {
                // The button shows only for a series found in the loaded list (favoriteIndex).
                SeriesStreamsGetterSetter series = activity.favoriteSeries.get(activity.favoriteIndex);
                DatabaseHelper db = new DatabaseHelper(activity);
                // The flag picks removal or addition, and the same list item's fave flag is set to
                // match before the button is redrawn.
                if (activity.isFavorite) {
                    db.deleteSeriesFavorite(series.getSeries_id(), activity.username);
                    series.setFave(false);
                    Toast.makeText(activity, activity.getString(R.string.msg_removed_from_favorites), Toast.LENGTH_SHORT).show();
                } else {
                    db.addSeriesFavorite(series, activity.username);
                    series.setFave(true);
                    Toast.makeText(activity, activity.getString(R.string.msg_added_to_favorites), Toast.LENGTH_SHORT).show();
                }
                activity.updateFavoriteButton();
                return;
            }
            case 3:
                activity.finish();
                return;
            case 4:
                // Logout clears the stored login and every LPTV_PREF entry, as the other screens do.
                AppPrefs.getInstance(activity).clearLoginInfo();
                activity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(activity);
                return;
            case 5:
                activity.infoDialog.dismiss();
                return;
            case 7:
                activity.downloadLimitDialog.dismiss();
                return;
            case 10:
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                return;
            case 11: {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                activity.startActivity(intent);
                // finishAffinity closes this screen and the rest of the task, so Back from the
                // splash does not return here.
                activity.finishAffinity();
                return;
            }
            default:
                activity.startActivity(new Intent(activity, DownloadsActivity.class));
        }
    }
}
