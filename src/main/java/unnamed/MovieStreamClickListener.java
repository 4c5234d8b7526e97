/*
 * Carries out one button or view action of the movie list screen, selected by the action code
 * fixed at construction; several actions build dialogs whose buttons get new listeners of this
 * class with other codes. The logout dialog (0) wires its buttons to 3, which clears stored login
 * data, and 8, which closes it; the sort dialog (17) wires to 1, which saves and applies the sort,
 * and 2, which closes it. Other codes toggle the search and filter panels, open the genre or actor
 * picker, reset filters or start other screens. All state read and written lives on the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.DownloadsActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Adapter.FeedbackReasonsAdapter;
import com.galvilix.player.GetterSetter.FilterItem;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;

/**
 * Click handler for the views and dialogs of MovieStreamActivity; the action selects what a click does.
 */
public final class MovieStreamClickListener implements View.OnClickListener {

    public final int action;
    public final MovieStreamActivity activity;

    public MovieStreamClickListener(MovieStreamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MovieStreamActivity activity = this.activity;
        switch (action) {
            case 0: {
                ArrayList arrayList = MovieStreamActivity.cachedStreams;
                activity.optionsDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.optionsDialog.setContentView(R.layout.custom_logout_dilogue);
                // The dialog is sized to 95% of the screen, truncated to int: a 1080 x 1920
                // display gives 1026 x 1824. It is not cancelable, so only its two buttons close
                // it.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                activity.optionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.optionsDialog.getWindow().setLayout(width, height);
                activity.optionsDialog.setCancelable(false);
                Button yesButton = (Button) activity.optionsDialog.findViewById(R.id.btn_yes);
                Button noButton = (Button) activity.optionsDialog.findViewById(R.id.btn_no);
                activity.optionsDialog.show();
                yesButton.setOnClickListener(new MovieStreamClickListener(activity, 3));
                noButton.setOnClickListener(new MovieStreamClickListener(activity, 8));
                return;
            }
            case 1: {
                // Saves the sort held in unusedText, then re-sorts locally only when the adapter
                // already holds movies and the category is favorites (-2) or recent (-3); for any
                // other category with movies loaded nothing is reloaded here. With no movies
                // loaded, the current category's query runs again.
                PrefsHolder.getInstance(activity).setMovieSortMode(activity.unusedText);
                MovieLoader movieLoader = activity.streamAdapter;
                if (movieLoader.movies != null) {
                    String str = activity.unusedText;
                    int i = activity.currentCategoryId;
                    boolean z = i == -2;
                    boolean z2 = i == -3;
                    ArrayList all;
                    if (z) {
                        all = activity.getRepository().queryMovieFavorites(activity.userName);
                        // Items from the favorites query are flagged as favorites before sorting.
                        for (MovieStreamsGetterSetter movieStreamsGetterSetter : (ArrayList<MovieStreamsGetterSetter>) all) {
                            movieStreamsGetterSetter.setFave(true);
                        }
                        MovieStreamActivity.sortList(all, str);
                        activity.streamAdapter.setMovies(all, z, z2);
                    } else if (z2) {
                        all = activity.getRepository().queryMovieRecentWatch(activity.userName);
                        MovieStreamActivity.sortList(all, str);
                        activity.streamAdapter.setMovies(all, z, z2);
                    }
                } else {
                    movieLoader.loadQuery(activity.buildQuery(activity.currentCategoryId));
                }
                activity.filterDialog.dismiss();
                return;
            }
            case 2: {
                activity.filterDialog.dismiss();
                return;
            }
            case 3: {
                // Removes the stored login, then every value in the private preferences file,
                // before returning to the login screen.
                AppPrefs.getInstance(activity).clearLoginInfo();
                activity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(activity);
                return;
            }
            case 4: {
                // Actions 4 and 14 both open the dashboard without finishing this screen.
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                return;
            }
            case 5: {
                // Type 0 marks the picker as genres. The preselected row is the first whose name
                // equals the trimmed label text, or 0 if the label is empty or matches none: for
                // genres [Action, Drama] and label "Drama", index 1 goes to showPlayerDialog.
                activity.filterDialogType = 0;
                activity.playerList = activity.genreList;
                String trim = activity.genresFilterTxt.getText().toString().trim();
                int i2 = 0;
                if (!trim.isEmpty()) {
                    for (int i3 = 0; i3 < activity.playerList.size(); i3++) {
                        if (((FilterItem) activity.playerList.get(i3)).getName().equals(trim)) {
                            i2 = i3;
                            break;
                        }
                    }
                }
                MovieStreamActivity.showPlayerDialog(activity, i2);
                return;
            }
            case 6: {
                // Same search as for genres, with type 1 and the actor list.
                activity.filterDialogType = 1;
                activity.playerList = activity.actorList;
                String trim2 = activity.actorsFilterTxt.getText().toString().trim();
                int i4 = 0;
                if (!trim2.isEmpty()) {
                    for (int i5 = 0; i5 < activity.playerList.size(); i5++) {
                        if (((FilterItem) activity.playerList.get(i5)).getName().equals(trim2)) {
                            i4 = i5;
                            break;
                        }
                    }
                }
                MovieStreamActivity.showPlayerDialog(activity, i4);
                return;
            }
            case 7: {
                // Labels go back to their prompts, the picker type to -1 and both selections to
                // null, then the category query runs again unconditionally.
                activity.genresFilterTxt.setText(activity.getString(R.string.select_genre));
                activity.actorsFilterTxt.setText(activity.getString(R.string.select_actor));
                activity.filterDialogType = -1;
                activity.selectedActor = null;
                activity.selectedGenre = null;
                activity.streamAdapter.loadQuery(activity.buildQuery(activity.currentCategoryId));
                Toast.makeText(activity, activity.getString(R.string.msg_filters_reset), Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                activity.optionsDialog.dismiss();
                return;
            }
            case 9: {
                ArrayList arrayList2 = MovieStreamActivity.cachedStreams;
                activity.reasonDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.reasonDialog.setContentView(R.layout.feedback_reasons);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                activity.reasonDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.reasonDialog.getWindow().setLayout(width, height);
                // Lists AppState.MOVIES_REASONS_LIST; the activity is passed both as context and
                // as the third argument.
                FeedbackReasonsAdapter reasonsAdapter = new FeedbackReasonsAdapter(activity, AppState.MOVIES_REASONS_LIST, activity);
                ((RecyclerView) activity.reasonDialog.findViewById(R.id.reasonsRecycler)).setAdapter(reasonsAdapter);
                // Key presses go to a DialogKeyListener with code 2, and a tap on the background
                // dismisses through action 12.
                activity.reasonDialog.setOnKeyListener(new DialogKeyListener(activity, 2));
                activity.reasonDialog.findViewById(R.id.bgView).setOnClickListener(new MovieStreamClickListener(activity, 12));
                activity.reasonDialog.show();
                return;
            }
            case 10: {
                activity.feedBackDialog.dismiss();
                return;
            }
            case 11: {
                // Search toggle: if either search view shows, both are hidden and search mode
                // ends. Otherwise an open filter panel is closed and its filters cleared,
                // reloading only when the adapter holds no movie list, before search is shown, so
                // this path never leaves both panels open.
                if (activity.searchLayout.getVisibility() == View.VISIBLE || activity.searchCard.getVisibility() == View.VISIBLE) {
                    activity.searchLayout.setVisibility(View.GONE);
                    activity.searchCard.setVisibility(View.GONE);
                    activity.searchMode = false;
                    return;
                }
                if (activity.filterLayout.getVisibility() == View.VISIBLE) {
                    activity.filterLayout.setVisibility(View.GONE);
                    activity.genresFilterTxt.setText(activity.getString(R.string.select_genre));
                    activity.actorsFilterTxt.setText(activity.getString(R.string.select_actor));
                    activity.filterDialogType = -1;
                    activity.selectedActor = null;
                    activity.selectedGenre = null;
                    MovieLoader movieLoader2 = activity.streamAdapter;
                    if (movieLoader2.movies == null) {
                        movieLoader2.loadQuery(activity.buildQuery(activity.currentCategoryId));
                    }
                }
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.searchCard.setVisibility(View.VISIBLE);
                activity.searchMode = true;
                return;
            }
            case 12: {
                activity.reasonDialog.dismiss();
                return;
            }
            case 13: {
                // Filter toggle, the mirror of action 11: closing search here also empties the
                // query and the search text, reloading only when the adapter holds no movie list.
                if (activity.filterLayout.getVisibility() == View.VISIBLE) {
                    activity.filterLayout.setVisibility(View.GONE);
                    return;
                }
                if (activity.searchLayout.getVisibility() == View.VISIBLE || activity.searchCard.getVisibility() == View.VISIBLE) {
                    activity.searchLayout.setVisibility(View.GONE);
                    activity.searchCard.setVisibility(View.GONE);
                    activity.searchMode = false;
                    activity.searchQuery = "";
                    activity.searchViewMovies.setText("");
                    MovieLoader movieLoader3 = activity.streamAdapter;
                    if (movieLoader3.movies == null) {
                        movieLoader3.loadQuery(activity.buildQuery(activity.currentCategoryId));
                    }
                }
                activity.filterLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 14: {
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                return;
            }
            case 15: {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                activity.startActivity(intent);
                // finishAffinity closes this activity and those below it with the same task
                // affinity, so the splash screen starts a fresh stack.
                activity.finishAffinity();
                return;
            }
            case 16: {
                activity.startActivity(new Intent(activity, DownloadsActivity.class));
                return;
            }
            // Any code not listed, such as 18 or a negative value, opens settings; default sitting
            // before case 17 does not change matching, so 17 still reaches its own case.
            default: {
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            }
            case 17: {
                ArrayList arrayList3 = MovieStreamActivity.cachedStreams;
                // The stored movieSort value, empty if never saved, is copied to unusedText, which
                // action 1 later saves.
                activity.unusedText = PrefsHolder.getInstance(activity).preferences.getString("movieSort", "");
                activity.filterDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.filterDialog.setContentView(R.layout.sort_layout);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                activity.filterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.filterDialog.getWindow().setLayout(width, height);
                activity.filterDialog.setCancelable(false);
                Button saveButton = (Button) activity.filterDialog.findViewById(R.id.bt_save_password);
                RadioButton normalButton = (RadioButton) activity.filterDialog.findViewById(R.id.rb_normal);
                RadioButton atozButton = (RadioButton) activity.filterDialog.findViewById(R.id.rb_atoz);
                RadioButton ztoaButton = (RadioButton) activity.filterDialog.findViewById(R.id.rb_ztoa);
                RadioButton lastAddedButton = (RadioButton) activity.filterDialog.findViewById(R.id.rb_lastadded);
                RadioButton channelAscButton = (RadioButton) activity.filterDialog.findViewById(R.id.rb_channel_asc);
                RadioButton channelDescButton = (RadioButton) activity.filterDialog.findViewById(R.id.rb_channel_desc);
                // Only Normal, A-Z and Z-A are offered for movies; the other three sort options
                // are hidden.
                lastAddedButton.setVisibility(View.GONE);
                channelAscButton.setVisibility(View.GONE);
                channelDescButton.setVisibility(View.GONE);
                Button closeButton = (Button) activity.filterDialog.findViewById(R.id.bt_close);
                // A stored value other than those three, including empty, leaves no button
                // checked.
                if (activity.unusedText.equals("Normal")) {
                    normalButton.setChecked(true);
                } else if (activity.unusedText.equals("A-Z")) {
                    atozButton.setChecked(true);
                } else if (activity.unusedText.equals("Z-A")) {
                    ztoaButton.setChecked(true);
                }
                // Each radio button's listener is given the other two buttons and its own index 0,
                // 1 or 2.
                normalButton.setOnCheckedChangeListener(new SortCheckedChangeListener(activity, atozButton, ztoaButton, 0));
                atozButton.setOnCheckedChangeListener(new SortCheckedChangeListener(activity, normalButton, ztoaButton, 1));
                ztoaButton.setOnCheckedChangeListener(new SortCheckedChangeListener(activity, atozButton, normalButton, 2));
                activity.filterDialog.show();
                saveButton.setOnClickListener(new MovieStreamClickListener(activity, 1));
                closeButton.setOnClickListener(new MovieStreamClickListener(activity, 2));
                return;
            }
        }
    }
}
