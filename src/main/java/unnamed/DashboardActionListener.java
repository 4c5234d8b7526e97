/*
 * Handles taps on the dashboard through one click listener class, where the integer action fixed
 * at construction picks what a tap does. Content actions (series, movies, live channels, program
 * guide, catch-up) check network access and that the cached category list is not empty before
 * starting their screen. Other actions open settings, account, recordings, VPN selection or the
 * splash screen, or build dialogs. The dialogs are stored on the fragment or host activity, and
 * their buttons are wired with new instances of this same class using other action codes. Because
 * of that, the dismiss actions (4, 6) act on dialogs that an earlier action (2, 11) assigned.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.galvilix.player.Activities.AccountInfoActivity;
import com.galvilix.player.Activities.CatchUpActivity;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.RecordingActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Activities.WebViewActivity;
import com.galvilix.player.Fragments.MainDashboardFragment;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.VpnTypeSelectionActivity;

public final class DashboardActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 15 each have their own case, and any other value,
     * including negatives, takes the default branch, which opens the live channel screen.
     */
    public final int action;
    /**
     * Every case reaches its context, resources and dialog fields through this fragment.
     * requireContext and requireActivity throw IllegalStateException if the fragment is not
     * attached when the tap arrives.
     */
    public final MainDashboardFragment fragment;

    public DashboardActionListener(MainDashboardFragment mainDashboardFragment, int i) {
        action = i;
        this.fragment = mainDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MainDashboardFragment mainDashboardFragment = fragment;
                // The network check comes before the category check, so an offline user gets the
                // toast even when series categories are cached.
                if (!VpnHelper.isNetworkAvailable(mainDashboardFragment.requireContext())) {
                    Toast.makeText(mainDashboardFragment.requireContext(), mainDashboardFragment.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                } else if (AppState.AllData.getSeriesCategoryGetterSetters(mainDashboardFragment.requireContext()).isEmpty()) {
                    MainDashboardFragment.showNoContentDialog(mainDashboardFragment, mainDashboardFragment.getString(R.string.dashboard_no_series_content));
                    return;
                } else {
                    mainDashboardFragment.startActivity(new Intent(mainDashboardFragment.requireActivity(), (Class<?>) SeriesCategoryActivity.class));
                    return;
                }
            case 1:
                this.fragment.startActivity(new Intent(this.fragment.requireActivity(), (Class<?>) SettingActivity.class));
                return;
            case 2:
                MainDashboardFragment mainDashboardFragment2 = fragment;
                FragmentActivity activity = mainDashboardFragment2.requireActivity();
                // Logout confirmation. The dialog is kept in errorDialog so that action 4, bound
                // to its no button below, can dismiss the same instance.
                Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                mainDashboardFragment2.errorDialog = dialog;
                dialog.setContentView(R.layout.custom_logout_dilogue);
                // The dialog takes 95% of each screen dimension, truncated by the int cast. For
                // example, 1920x1080 gives 1824x1026.
                int width = (int) (mainDashboardFragment2.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int height = (int) (mainDashboardFragment2.getResources().getDisplayMetrics().heightPixels * 0.95d);
                mainDashboardFragment2.errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                mainDashboardFragment2.errorDialog.getWindow().setLayout(width, height);
                // On phones, back presses and outside taps cannot cancel the dialog, so only its
                // buttons close it. On TV it is made cancelable so the remote's back key closes
                // it.
                mainDashboardFragment2.errorDialog.setCancelable(false);
                if (AppState.isRunningOnTv) {
                    mainDashboardFragment2.errorDialog.setCancelable(true);
                }
                Button button = (Button) mainDashboardFragment2.errorDialog.findViewById(R.id.btn_yes);
                Button button2 = (Button) mainDashboardFragment2.errorDialog.findViewById(R.id.btn_no);
                mainDashboardFragment2.errorDialog.show();
                // The yes button gets action 3 (log out) and the no button gets action 4 (dismiss
                // errorDialog).
                button.setOnClickListener(new DashboardActionListener(mainDashboardFragment2, 3));
                button2.setOnClickListener(new DashboardActionListener(mainDashboardFragment2, 4));
                return;
            case 3:
                // Clears the stored login through AppPrefs, then erases every key in the LPTV_PREF
                // file, including the isLiveAllLoaded flag that action 11 reads. After that it
                // relaunches the login screen. apply writes to disk asynchronously, but the
                // in-memory values are cleared at once.
                AppPrefs.getInstance(fragment.requireActivity()).clearLoginInfo();
                fragment.requireActivity().getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(fragment.requireActivity());
                return;
            case 4:
                // Closes the logout dialog that action 2 stored in errorDialog.
                this.fragment.errorDialog.dismiss();
                return;
            case 5:
                // On TV this opens WebViewActivity. Elsewhere the host listener is cast to
                // NewDashboardActivity and its pager moves to item index 3, and nothing happens
                // when the fragment has no listener.
                if (AppState.isRunningOnTv) {
                    this.fragment.startActivity(new Intent(this.fragment.requireActivity(), (Class<?>) WebViewActivity.class));
                    return;
                }
                DashboardListener host = this.fragment.listener;
                if (host != null) {
                    ((NewDashboardActivity) host).viewPager.setCurrentItem(3);
                    return;
                }
                return;
            case 6:
                // Bound in action 11 to the cancel image of the screen-selector popup, which it
                // closes by dismissing loadingDialog.
                this.fragment.loadingDialog.dismiss();
                return;
            case 7:
                // Restarts at the splash screen with isFromLogin set to true. Finishing the
                // current activity keeps back navigation from returning to this dashboard.
                Intent intent = new Intent(this.fragment.requireActivity(), (Class<?>) SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                this.fragment.startActivity(intent);
                this.fragment.requireActivity().finish();
                return;
            case 8:
                // Closes the fragment's noContentDialog.
                this.fragment.noContentDialog.dismiss();
                return;
            case 9:
                // Opens VPN type selection and tags the launch with extra_caller set to
                // "dashboard".
                Intent intent2 = new Intent(this.fragment.requireActivity(), (Class<?>) VpnTypeSelectionActivity.class);
                intent2.putExtra("extra_caller", "dashboard");
                this.fragment.startActivity(intent2);
                return;
            case 10:
                this.fragment.startActivity(new Intent(this.fragment.requireActivity(), (Class<?>) RecordingActivity.class));
                return;
            case 11:
                MainDashboardFragment mainDashboardFragment3 = fragment;
                // Unlike the other content actions, this branch does no network check. Only an
                // empty live category list stops it early.
                if (AppState.AllData.getLiveCategoryGetterSetters(mainDashboardFragment3.requireContext()).isEmpty()) {
                    MainDashboardFragment.showNoContentDialog(mainDashboardFragment3, mainDashboardFragment3.getString(R.string.dashboard_no_live_content));
                    return;
                }
                // Reads the flag from LPTV_PREF with a default of false. The flag therefore counts
                // as not loaded until something writes true, and again after action 3 clears the
                // file.
                boolean liveAllLoaded = mainDashboardFragment3.requireActivity().getSharedPreferences("LPTV_PREF", 0).getBoolean("isLiveAllLoaded", false);
                // Live streams not loaded yet: ask the dashboard to offer loading them first
                if (AppSettings.Companion.getInstance(mainDashboardFragment3.requireContext()).isLoadEach() && mainDashboardFragment3.listener != null && !liveAllLoaded) {
                    // The prompt dialog belongs to the host activity, not the fragment. Its
                    // progress bar and content layout are saved on the activity's fields alongside
                    // it.
                    NewDashboardActivity newDashboardActivity = (NewDashboardActivity) mainDashboardFragment3.listener;
                    Dialog dialog2 = new Dialog(newDashboardActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    newDashboardActivity.loadingDialog = dialog2;
                    dialog2.setContentView(R.layout.epg_content_alert_dialog);
                    // 99% of each screen dimension, truncated. For example, 1920x1080 gives
                    // 1900x1069.
                    int dialogWidth = (int) (newDashboardActivity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                    int dialogHeight = (int) (newDashboardActivity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                    newDashboardActivity.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    newDashboardActivity.loadingDialog.getWindow().setLayout(dialogWidth, dialogHeight);
                    // Neither back nor outside touches close this prompt on any device type. It is
                    // left to the reload and close buttons' listeners.
                    newDashboardActivity.loadingDialog.setCancelable(false);
                    newDashboardActivity.loadingDialog.setCanceledOnTouchOutside(false);
                    newDashboardActivity.progressBar = (ProgressBar) newDashboardActivity.loadingDialog.findViewById(R.id.progressBar);
                    newDashboardActivity.contentLayout = (LinearLayout) newDashboardActivity.loadingDialog.findViewById(R.id.contentLayout);
                    TextView textView = (TextView) newDashboardActivity.loadingDialog.findViewById(R.id.txtMessage1);
                    TextView textView2 = (TextView) newDashboardActivity.loadingDialog.findViewById(R.id.txtMessage2);
                    textView.setText(newDashboardActivity.getString(R.string.dashboard_no_live_streams));
                    textView2.setText(newDashboardActivity.getString(R.string.dashboard_load_live_streams_prompt));
                    Button button3 = (Button) newDashboardActivity.loadingDialog.findViewById(R.id.btnReload);
                    Button button4 = (Button) newDashboardActivity.loadingDialog.findViewById(R.id.btnClose);
                    SettingsProvider settingsProvider = AppSettings.Companion;
                    settingsProvider.getInstance(newDashboardActivity);
                    // Reload gets DashboardClickListener3 code 0 and close gets code 1, both bound
                    // to the same activity.
                    button3.setOnClickListener(new DashboardClickListener3(newDashboardActivity, 0));
                    button4.setOnClickListener(new DashboardClickListener3(newDashboardActivity, 1));
                    if (!newDashboardActivity.loadingDialog.isShowing()) {
                        newDashboardActivity.loadingDialog.show();
                        // After the dialog is shown, focus goes to the reload button immediately
                        // and again through a FocusPostRunnable posted to the button's message
                        // queue. That runnable runs after the current UI work finishes.
                        Button button5 = (Button) newDashboardActivity.loadingDialog.findViewById(R.id.btnReload);
                        if (button5 != null) {
                            button5.setFocusableInTouchMode(true);
                            button5.requestFocus();
                            button5.post(new FocusPostRunnable(19, button5));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // This branch is reached when load-each is off, when there is no host listener, or
                // when live streams are already loaded. It shows the screen-selector popup on the
                // fragment's loadingDialog.
                FragmentActivity activity3 = mainDashboardFragment3.requireActivity();
                Dialog dialog3 = new Dialog(activity3, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                mainDashboardFragment3.loadingDialog = dialog3;
                dialog3.setContentView(R.layout.screen_selector_popup);
                int popupWidth = (int) (mainDashboardFragment3.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int popupHeight = (int) (mainDashboardFragment3.getResources().getDisplayMetrics().heightPixels * 0.99d);
                mainDashboardFragment3.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                mainDashboardFragment3.loadingDialog.getWindow().setLayout(popupWidth, popupHeight);
                mainDashboardFragment3.loadingDialog.setCancelable(false);
                if (AppState.isRunningOnTv) {
                    mainDashboardFragment3.loadingDialog.setCancelable(true);
                }
                LinearLayout linearLayout = (LinearLayout) mainDashboardFragment3.loadingDialog.findViewById(R.id.screenPopup);
                // max_connections is stored as a string with a default of "1". A stored value that
                // is not an integer makes parseInt throw NumberFormatException before the popup is
                // shown.
                int maxConnections = Integer.parseInt(AppPrefs.getInstance(mainDashboardFragment3.requireContext()).prefs.getString("max_connections", "1"));
                mainDashboardFragment3.loadingDialog.setOnKeyListener(new ScreenPopupKeyListener(mainDashboardFragment3, 0));
                CardView cardView = (CardView) mainDashboardFragment3.loadingDialog.findViewById(R.id.deafult);
                CardView cardView2 = (CardView) mainDashboardFragment3.loadingDialog.findViewById(R.id.screen1);
                CardView cardView3 = (CardView) mainDashboardFragment3.loadingDialog.findViewById(R.id.screen2);
                CardView cardView4 = (CardView) mainDashboardFragment3.loadingDialog.findViewById(R.id.screen3);
                CardView cardView5 = (CardView) mainDashboardFragment3.loadingDialog.findViewById(R.id.screen4);
                CardView cardView6 = (CardView) mainDashboardFragment3.loadingDialog.findViewById(R.id.screen5);
                ImageView imageView = (ImageView) mainDashboardFragment3.loadingDialog.findViewById(R.id.img_cancel);
                // The default card takes focus first, so remote or keyboard navigation starts
                // there.
                cardView.requestFocus();
                // The six cards share the same maxConnections value and differ only in index, from
                // 0 for the default card to 5 for the fifth screen.
                cardView.setOnClickListener(new MultiScreenClickListener(mainDashboardFragment3, maxConnections, 0));
                cardView2.setOnClickListener(new MultiScreenClickListener(mainDashboardFragment3, maxConnections, 1));
                cardView3.setOnClickListener(new MultiScreenClickListener(mainDashboardFragment3, maxConnections, 2));
                cardView4.setOnClickListener(new MultiScreenClickListener(mainDashboardFragment3, maxConnections, 3));
                cardView5.setOnClickListener(new MultiScreenClickListener(mainDashboardFragment3, maxConnections, 4));
                cardView6.setOnClickListener(new MultiScreenClickListener(mainDashboardFragment3, maxConnections, 5));
                // The cancel image reuses this class with action 6, which dismisses this same
                // loadingDialog.
                imageView.setOnClickListener(new DashboardActionListener(mainDashboardFragment3, 6));
                mainDashboardFragment3.loadingDialog.show();
                return;
            case 12:
                this.fragment.startActivity(new Intent(this.fragment.requireActivity(), (Class<?>) AccountInfoActivity.class));
                return;
            case 13:
                MainDashboardFragment mainDashboardFragment4 = fragment;
                // The program guide needs network access and live categories. It uses the same
                // checks and live no-content message as the default branch.
                if (!VpnHelper.isNetworkAvailable(mainDashboardFragment4.requireContext())) {
                    Toast.makeText(mainDashboardFragment4.requireContext(), mainDashboardFragment4.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                } else if (AppState.AllData.getLiveCategoryGetterSetters(mainDashboardFragment4.requireContext()).isEmpty()) {
                    MainDashboardFragment.showNoContentDialog(mainDashboardFragment4, mainDashboardFragment4.getString(R.string.dashboard_no_live_content));
                    return;
                } else {
                    mainDashboardFragment4.startActivity(new Intent(mainDashboardFragment4.requireActivity(), (Class<?>) EpgCategoryActivity.class));
                    return;
                }
            case 14:
                MainDashboardFragment mainDashboardFragment5 = fragment;
                // Catch-up applies the same network and live category checks before starting
                // CatchUpActivity.
                if (!VpnHelper.isNetworkAvailable(mainDashboardFragment5.requireContext())) {
                    Toast.makeText(mainDashboardFragment5.requireContext(), mainDashboardFragment5.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                } else if (AppState.AllData.getLiveCategoryGetterSetters(mainDashboardFragment5.requireContext()).isEmpty()) {
                    MainDashboardFragment.showNoContentDialog(mainDashboardFragment5, mainDashboardFragment5.getString(R.string.dashboard_no_live_content));
                    return;
                } else {
                    mainDashboardFragment5.startActivity(new Intent(mainDashboardFragment5.requireActivity(), (Class<?>) CatchUpActivity.class));
                    return;
                }
            case 15:
                MainDashboardFragment mainDashboardFragment6 = fragment;
                // Movies are gated on the movie category list rather than the live one, with their
                // own no-content message.
                if (!VpnHelper.isNetworkAvailable(mainDashboardFragment6.requireContext())) {
                    Toast.makeText(mainDashboardFragment6.requireContext(), mainDashboardFragment6.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                } else if (AppState.AllData.getMovieCategoryGetterSetters(mainDashboardFragment6.requireContext()).isEmpty()) {
                    MainDashboardFragment.showNoContentDialog(mainDashboardFragment6, mainDashboardFragment6.getString(R.string.dashboard_no_movies_content));
                    return;
                } else {
                    mainDashboardFragment6.startActivity(new Intent(mainDashboardFragment6.requireActivity(), (Class<?>) MovieStreamActivity.class));
                    return;
                }
            default:
                MainDashboardFragment mainDashboardFragment7 = fragment;
                // Any action code without its own case lands here and opens live channels after
                // the network and live category checks.
                if (!VpnHelper.isNetworkAvailable(mainDashboardFragment7.requireContext())) {
                    Toast.makeText(mainDashboardFragment7.requireContext(), mainDashboardFragment7.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                } else if (AppState.AllData.getLiveCategoryGetterSetters(mainDashboardFragment7.requireContext()).isEmpty()) {
                    MainDashboardFragment.showNoContentDialog(mainDashboardFragment7, mainDashboardFragment7.getString(R.string.dashboard_no_live_content));
                    return;
                } else {
                    mainDashboardFragment7.startActivity(new Intent(mainDashboardFragment7.requireActivity(), (Class<?>) ChannelLiveActivity.class));
                    return;
                }
        }
    }

    public DashboardActionListener(MainDashboardFragment mainDashboardFragment, VpnHelper vpnHelper, int i) {
        action = i;
        this.fragment = mainDashboardFragment;
    }
}
