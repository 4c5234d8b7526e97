/*
 * One click handler whose action code, fixed at construction, selects what a click on the series
 * category screen does. It can open the logout or sort dialog, apply or cancel a sort, log out, or
 * navigate to other screens. It can also pick genre or actor filters, reset filters, toggle the
 * search and filter panels, or reload the series list from the server. It reads and writes the
 * activity's fields directly. The dialogs it opens attach new instances of this class to their
 * buttons, so actions 1 and 2 need the dialog from 16, and actions 3 and 8 follow 0.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.DownloadsActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.GetterSetter.FilterItem;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Collections;
import com.galvilix.player.Activities.SingeltonVolley;

public final class SeriesCategoryClickListener implements View.OnClickListener {
    public final int action;
    public final SeriesCategoryActivity activity;

    public SeriesCategoryClickListener(SeriesCategoryActivity seriesCategoryActivity, int i) {
        this.action = i;
        this.activity = seriesCategoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        final SeriesCategoryActivity seriesCategoryActivity = this.activity;
        switch (this.action) {
            case 0:
                // Builds the logout confirmation dialog at 95% of the screen in each direction. It
                // cannot be cancelled, so one of its two buttons must close it.
                Dialog logoutDialog = new Dialog(seriesCategoryActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                seriesCategoryActivity.alertDialog = logoutDialog;
                logoutDialog.setContentView(R.layout.custom_logout_dilogue);
                // Example: a 1080 pixel wide screen gives (int)(1080 * 0.95) = 1026 pixels.
                int width = (int) (seriesCategoryActivity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (seriesCategoryActivity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                seriesCategoryActivity.alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                seriesCategoryActivity.alertDialog.getWindow().setLayout(width, height);
                seriesCategoryActivity.alertDialog.setCancelable(false);
                Button yesButton = (Button) seriesCategoryActivity.alertDialog.findViewById(R.id.btn_yes);
                Button noButton = (Button) seriesCategoryActivity.alertDialog.findViewById(R.id.btn_no);
                seriesCategoryActivity.alertDialog.show();
                // Yes runs action 3 to log out; No runs action 8, which only dismisses this
                // dialog.
                yesButton.setOnClickListener(new SeriesCategoryClickListener(seriesCategoryActivity, 3));
                noButton.setOnClickListener(new SeriesCategoryClickListener(seriesCategoryActivity, 8));
                return;
            case 1:
                // Applies the sort mode held in pendingQuery, which starts as the saved mode read
                // in action 16. Each recognized mode sorts the shared stream list in place and
                // refreshes the adapter. Any other value just closes the dialog.
                if (seriesCategoryActivity.pendingQuery.equals("Normal")) {
                    Collections.sort(seriesCategoryActivity.streams, new SeriesSortComparator(16));
                    seriesCategoryActivity.streamAdapter.notifyDataSetChanged();
                    seriesCategoryActivity.infoDialog.dismiss();
                } else if (seriesCategoryActivity.pendingQuery.equals("A-Z")) {
                    Collections.sort(seriesCategoryActivity.streams, new SeriesSortComparator(15));
                    seriesCategoryActivity.streamAdapter.notifyDataSetChanged();
                    seriesCategoryActivity.infoDialog.dismiss();
                } else if (seriesCategoryActivity.pendingQuery.equals("Z-A")) {
                    Collections.sort(seriesCategoryActivity.streams, new SeriesSortComparator(17));
                    seriesCategoryActivity.streamAdapter.notifyDataSetChanged();
                    seriesCategoryActivity.infoDialog.dismiss();
                } else {
                    seriesCategoryActivity.infoDialog.dismiss();
                }
                // The mode is saved whichever branch ran, including an unrecognized one.
                PrefsHolder.getInstance(seriesCategoryActivity).setSeriesSortMode(seriesCategoryActivity.pendingQuery);
                return;
            case 2:
                seriesCategoryActivity.infoDialog.dismiss();
                return;
            case 3:
                // Clears the stored login data and the whole LPTV_PREF preference file before
                // returning to the login screen.
                AppPrefs.getInstance(seriesCategoryActivity).clearLoginInfo();
                seriesCategoryActivity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(seriesCategoryActivity);
                return;
            case 4:
                seriesCategoryActivity.startActivity(new Intent(seriesCategoryActivity, NewDashboardActivity.class));
                return;
            case 5:
                // Selects the genre filter list and finds the position of the genre name currently
                // shown in the label, then passes it to showPlayerDialog. A blank label or a name
                // not in the list falls back to position 0. Example: a label "Drama" stored at
                // index 3 passes 3.
                seriesCategoryActivity.filterType = 0;
                seriesCategoryActivity.filterItems = seriesCategoryActivity.genreFilters;
                String trim = seriesCategoryActivity.genresFilterText.getText().toString().trim();
                if (!trim.isEmpty()) {
                    // The loop exits with i at the matching index on a hit, and resets i to 0 when
                    // the list is exhausted.
                    while (true) {
                        if (i < seriesCategoryActivity.filterItems.size()) {
                            if (((FilterItem) seriesCategoryActivity.filterItems.get(i)).getName().equals(trim)) {
                                break;
                            } else {
                                i++;
                            }
                        } else {
                            i = 0;
                            break;
                        }
                    }
                }
                SeriesCategoryActivity.showPlayerDialog(seriesCategoryActivity, i);
                return;
            case 6:
                // Same lookup as action 5, using the actor list and actor label, with filterType
                // 1.
                seriesCategoryActivity.filterType = 1;
                seriesCategoryActivity.filterItems = seriesCategoryActivity.actorFilters;
                String trim2 = seriesCategoryActivity.actorsFilterText.getText().toString().trim();
                if (!trim2.isEmpty()) {
                    while (true) {
                        if (i < seriesCategoryActivity.filterItems.size()) {
                            if (((FilterItem) seriesCategoryActivity.filterItems.get(i)).getName().equals(trim2)) {
                                break;
                            } else {
                                i++;
                            }
                        } else {
                            i = 0;
                            break;
                        }
                    }
                }
                SeriesCategoryActivity.showPlayerDialog(seriesCategoryActivity, i);
                return;
            case 7:
                // Restores both filter labels to their placeholder strings and clears the
                // adapter's filters; filterType -1 marks no active filter.
                seriesCategoryActivity.genresFilterText.setText(seriesCategoryActivity.getString(R.string.select_genre));
                seriesCategoryActivity.actorsFilterText.setText(seriesCategoryActivity.getString(R.string.select_actor));
                seriesCategoryActivity.filterType = -1;
                seriesCategoryActivity.streamAdapter.resetFilters();
                Toast.makeText(seriesCategoryActivity, seriesCategoryActivity.getString(R.string.msg_filters_reset), Toast.LENGTH_SHORT).show();
                return;
            case 8:
                seriesCategoryActivity.alertDialog.dismiss();
                return;
            case 9:
                // Hides the content behind a progress view while the series list is fetched again.
                seriesCategoryActivity.alertProgress.setVisibility(View.VISIBLE);
                seriesCategoryActivity.alertContent.setVisibility(View.GONE);
                // GET request (method 0) to the server's player API. The stored username and
                // password are URL-encoded so that characters such as & or spaces cannot break the
                // query. The response and any error go to the two listeners.
                StringRequest stringRequest = new StringRequest(0, seriesCategoryActivity.baseUrl + "/player_api.php?username=" + Uri.encode(seriesCategoryActivity.username) + "&password=" + Uri.encode(seriesCategoryActivity.password) + "&action=get_series" + AppState.getMacAddressParam(seriesCategoryActivity), new SeriesStreamsListener(seriesCategoryActivity), new StreamErrorListener(seriesCategoryActivity));
                FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, stringRequest);
                try {
                    // An exception while queueing is caught and ignored, leaving the progress view
                    // as set above.
                    SingeltonVolley.getInstance(seriesCategoryActivity.getApplicationContext()).addToRequestQueue(stringRequest);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 10:
                SeriesCategoryActivity.dismissAlertDialog(seriesCategoryActivity);
                return;
            case 11:
                // Search toggle: if search is showing, it is hidden and hasPendingFilter is
                // cleared. Otherwise an open filter panel is closed and its filters are reset
                // before search is shown.
                if (seriesCategoryActivity.searchLayout.getVisibility() == View.VISIBLE || seriesCategoryActivity.searchCard.getVisibility() == View.VISIBLE) {
                    seriesCategoryActivity.searchLayout.setVisibility(View.GONE);
                    seriesCategoryActivity.searchCard.setVisibility(View.GONE);
                    seriesCategoryActivity.hasPendingFilter = false;
                    return;
                }
                if (seriesCategoryActivity.filterLayout.getVisibility() == View.VISIBLE) {
                    seriesCategoryActivity.filterLayout.setVisibility(View.GONE);
                    seriesCategoryActivity.genresFilterText.setText(seriesCategoryActivity.getString(R.string.select_genre));
                    seriesCategoryActivity.actorsFilterText.setText(seriesCategoryActivity.getString(R.string.select_actor));
                    seriesCategoryActivity.filterType = -1;
                    seriesCategoryActivity.streamAdapter.resetFilters();
                }
                seriesCategoryActivity.searchLayout.setVisibility(View.VISIBLE);
                seriesCategoryActivity.searchCard.setVisibility(View.VISIBLE);
                seriesCategoryActivity.hasPendingFilter = true;
                return;
            case 12:
                // Filter toggle, the mirror of action 11. An open filter panel is simply hidden.
                // Otherwise any open search is closed and its text filter cleared with an empty
                // query before the filter panel is shown.
                if (seriesCategoryActivity.filterLayout.getVisibility() == View.VISIBLE) {
                    seriesCategoryActivity.filterLayout.setVisibility(View.GONE);
                    return;
                }
                if (seriesCategoryActivity.searchLayout.getVisibility() == View.VISIBLE || seriesCategoryActivity.searchCard.getVisibility() == View.VISIBLE) {
                    seriesCategoryActivity.searchLayout.setVisibility(View.GONE);
                    seriesCategoryActivity.searchCard.setVisibility(View.GONE);
                    seriesCategoryActivity.hasPendingFilter = false;
                    seriesCategoryActivity.streamAdapter.getFilter().filter("");
                }
                seriesCategoryActivity.filterLayout.setVisibility(View.VISIBLE);
                return;
            case 13:
                seriesCategoryActivity.startActivity(new Intent(seriesCategoryActivity, NewDashboardActivity.class));
                return;
            case 14:
                // Returns to the splash screen flagged as coming from login, and finishes every
                // activity in this task's affinity.
                Intent intent = new Intent(seriesCategoryActivity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                seriesCategoryActivity.startActivity(intent);
                seriesCategoryActivity.finishAffinity();
                return;
            case 15:
                seriesCategoryActivity.startActivity(new Intent(seriesCategoryActivity, DownloadsActivity.class));
                return;
            case 16:
                // Reads the saved sort mode with an empty default, which leaves every radio button
                // unchecked. The last-added and channel ordering buttons are hidden, leaving three
                // choices.
                seriesCategoryActivity.pendingQuery = seriesCategoryActivity.settings.preferences.getString("seriesSort", "");
                Dialog dialog = new Dialog(seriesCategoryActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                seriesCategoryActivity.infoDialog = dialog;
                dialog.setContentView(R.layout.sort_layout);
                int i2 = (int) (seriesCategoryActivity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int i3 = (int) (seriesCategoryActivity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                seriesCategoryActivity.infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                seriesCategoryActivity.infoDialog.getWindow().setLayout(i2, i3);
                seriesCategoryActivity.infoDialog.setCancelable(false);
                Button button = (Button) seriesCategoryActivity.infoDialog.findViewById(R.id.bt_save_password);
                RadioButton radioButton = (RadioButton) seriesCategoryActivity.infoDialog.findViewById(R.id.rb_normal);
                final RadioButton radioButton2 = (RadioButton) seriesCategoryActivity.infoDialog.findViewById(R.id.rb_atoz);
                final RadioButton radioButton3 = (RadioButton) seriesCategoryActivity.infoDialog.findViewById(R.id.rb_ztoa);
                RadioButton radioButton4 = (RadioButton) seriesCategoryActivity.infoDialog.findViewById(R.id.rb_lastadded);
                RadioButton radioButton5 = (RadioButton) seriesCategoryActivity.infoDialog.findViewById(R.id.rb_channel_asc);
                RadioButton radioButton6 = (RadioButton) seriesCategoryActivity.infoDialog.findViewById(R.id.rb_channel_desc);
                radioButton4.setVisibility(View.GONE);
                radioButton5.setVisibility(View.GONE);
                radioButton6.setVisibility(View.GONE);
                Button button2 = (Button) seriesCategoryActivity.infoDialog.findViewById(R.id.bt_close);
                if (seriesCategoryActivity.pendingQuery.equals("Normal")) {
                    radioButton.setChecked(true);
                } else if (seriesCategoryActivity.pendingQuery.equals("A-Z")) {
                    radioButton2.setChecked(true);
                } else if (seriesCategoryActivity.pendingQuery.equals("Z-A")) {
                    radioButton3.setChecked(true);
                }
                final RadioButton radioButton7 = radioButton;
                // Each of the three radio buttons gets a listener built with the other two buttons
                // and its own index from 0 to 2.
                radioButton7.setOnCheckedChangeListener(new SortCheckedChangeListener(seriesCategoryActivity, radioButton2, radioButton3, 0));
                radioButton2.setOnCheckedChangeListener(new SortCheckedChangeListener(seriesCategoryActivity, radioButton7, radioButton3, 1));
                radioButton3.setOnCheckedChangeListener(new SortCheckedChangeListener(seriesCategoryActivity, radioButton2, radioButton7, 2));
                seriesCategoryActivity.infoDialog.show();
                // Save runs action 1 to apply and store the choice; Close runs action 2, which
                // only dismisses the dialog.
                button.setOnClickListener(new SeriesCategoryClickListener(seriesCategoryActivity, 1));
                button2.setOnClickListener(new SeriesCategoryClickListener(seriesCategoryActivity, 2));
                return;
            default:
                // Any action code not listed above opens settings.
                seriesCategoryActivity.startActivity(new Intent(seriesCategoryActivity, SettingActivity.class));
                return;
        }
    }
}
