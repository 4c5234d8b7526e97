/*
 * A single click handler whose action is chosen by the kind number given at construction, with
 * target cast to the Activity or player view that case expects. Kinds 0 and 3 start network loads
 * (account info, and a reload of the selected EPG guide), 1 and 2 release a player screen lock, 13
 * resumes a series episode in PlayerActivity, 15 restarts the splash remote-config fetch, 17 steps
 * the video resize mode, and the remaining kinds finish their screen or call its onBackPressed.
 * Kind and target must be paired correctly: a mismatched pair throws ClassCastException on click.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.AccountInfoActivity;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Activities.ExternalPlayerActivity;
import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Activities.SeriesDetailActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Activities.VideoViewActivity;
import com.galvilix.player.Adapter.Episode2Adapter;
import com.galvilix.player.CustomPlayerUI.CustomStyledPlayerView;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter2;
import com.galvilix.player.PlayerVlcSky.CustomStyledPlayerViewSky;
import com.galvilix.player.R;
import com.galvilix.player.utility.EpgSourceManager;
import com.galvilix.player.vpnFiles.VpnActivity;
import com.galvilix.player.vpnFiles.VpnTypeSelectionActivity;

import java.util.ArrayList;
import java.util.List;
import com.galvilix.player.Activities.SingeltonVolley;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick; any value without its own case falls to the default, which
     * expects a VpnTypeSelectionActivity.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match what that case casts it
     * to.
     */
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0:
                AccountInfoActivity activity = (AccountInfoActivity) target;
                // hasLoaded is set to true further down and nothing in this method clears it, so
                // once a request is queued, later clicks return here until other code resets the
                // flag.
                if (activity.hasLoaded) {
                    return;
                }
                // getActiveNetworkInfo returns null when there is no network. Both that and a
                // not-connecting network only show a toast and leave hasLoaded false, so the user
                // can click again once online.
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(
                        "connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                    Toast.makeText(activity, activity.getString(R.string.account_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.hasLoaded = true;
                // Focus moves to the back button before the refresh button is hidden, so it does
                // not stay on a view that is about to disappear.
                activity.backButton.requestFocus();
                activity.refreshButton.setVisibility(View.GONE);
                activity.refreshProgress.setVisibility(View.VISIBLE);

                // Missing credentials fall back to empty strings, and the request is still sent
                // with them.
                String username = activity.preferences.getString("username", "");
                String password = activity.preferences.getString("password", "");
                AppSettings appSettings = AppSettings.Companion.getInstance(activity.getApplicationContext());
                // Credentials are URL-encoded before being appended to the query string, so
                // characters such as '&' or '#' in them do not change the request.
                String s = appSettings.getServerUrl() + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + AppState.getMacAddressParam(activity);

                // Separate AccountInfoListener instances serve as both the success and the error
                // listener, so each gets the activity to report back to.
                StringRequest request = new StringRequest(Request.Method.GET, s, new AccountInfoListener(activity), new AccountInfoListener(activity));
                // A 120-second first timeout with one retry; Volley grows the timeout by the
                // backoff multiplier, so with 1f the retry waits 240 seconds.
                request.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1f));
                SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
                return;
            case 1:
                CustomStyledPlayerView playerView = (CustomStyledPlayerView) target;
                playerView.getClass();
                // The lock flag is static and shared with PlayerActivity. This click only unlocks;
                // when the screen is not locked it does nothing.
                if (PlayerActivity.isScreenLocked) {
                    PlayerActivity.isScreenLocked = false;
                    PlayerUtils.showTimedMessage(playerView, "", 1400L);
                    playerView.setIconLock(false);
                    return;
                }
                return;
            case 2:
                CustomStyledPlayerViewSky playerView2 = (CustomStyledPlayerViewSky) target;
                playerView2.getClass();
                // Same unlock step as kind 1, for the live player view, using the static flag on
                // ChannelLiveActivity.
                if (ChannelLiveActivity.isMediaSessionActive) {
                    ChannelLiveActivity.isMediaSessionActive = false;
                    PlayerUtils.showTimedMessage(playerView2, "", 1400L);
                    playerView2.setIconLock(false);
                    return;
                }
                return;
            case 3:
                EpgCategoryActivity activity2 = (EpgCategoryActivity) target;
                String selectedSourceName = activity2.selectedEpgSource;
                // No EPG source has been chosen yet, so there is nothing to reload.
                if (selectedSourceName == null) {
                    return;
                }
                // Sources are reloaded from EpgSourceManager on every click, and the first source
                // whose name matches exactly (case-sensitive) is used.
                List<EpgSource> sources = EpgSourceManager.getInstance(activity2).loadEpgSources();
                EpgSource selectedSource = null;
                for (EpgSource source : sources) {
                    if (source.getName().equals(selectedSourceName)) {
                        selectedSource = source;
                        break;
                    }
                }
                if (selectedSource == null) {
                    Toast.makeText(activity2, activity2.getString(R.string.player_source_not_found), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog cannot be cancelled by the user, so it is handed to the loader or
                // request callbacks, which receive the reference to close it.
                ProgressDialog progressDialog = new ProgressDialog(activity2);
                progressDialog.setMessage(activity2.getString(R.string.epg_reloading));
                progressDialog.setCancelable(false);
                progressDialog.show();

                String url = selectedSource.getUrl();

                // compressed guides are loaded on a background thread
                if (url.toLowerCase().endsWith(".xml.gz") || url.toLowerCase().endsWith(".gz")) {
                    new Thread(new TaskDispatcher(activity2, selectedSource, 8, progressDialog)).start();
                } else {
                    // Uncompressed guides are fetched as a string through Volley; both the success
                    // and the error callback receive the progress dialog.
                    StringRequest epgRequest = new StringRequest(Request.Method.GET, selectedSource.getUrl(), new CategoryActionListener(activity2, selectedSource, 3, progressDialog), new MultiTaskCallback(5, activity2, progressDialog));
                    FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0f, epgRequest);
                    try {
                        SingeltonVolley.getInstance(activity2).addToRequestQueue(epgRequest);
                    } catch (Exception ignored) {
                        progressDialog.dismiss();
                    }
                }
                return;
            case 5:
                ((EpisodeActivity) target).finish();
                return;
            case 6:
                ((ExternalPlayerActivity) target).onBackPressed();
                return;
            case 7:
                ((MultiScreenActivity) target).onBackPressed();
                return;
            case 8:
                ((MultiScreenFiveActivity) target).onBackPressed();
                return;
            case 9:
                ((MultiScreenFourActivity) target).onBackPressed();
                return;
            case 10:
                ((MultiScreenOneActivity) target).onBackPressed();
                return;
            case 11:
                int i9 = MultiScreenThreeActivity.initialScreenIndex;
                ((MultiScreenThreeActivity) target).onBackPressed();
                return;
            case 12:
                int i10 = MultiScreenTwoActivity.initialScreenIndex;
                ((MultiScreenTwoActivity) target).onBackPressed();
                return;
            case 13:
                SeasonActivity activity3 = (SeasonActivity) target;
                EpisodeGetterSetter2 resumeEpisode = activity3.resumeEpisode;
                // With no episode recorded for resuming, the click does nothing.
                if (resumeEpisode == null) {
                    return;
                }

                // A missing isProviderValid key defaults to "1", so playback is blocked only when
                // "0" is stored explicitly.
                if ("0".equals(activity3.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("isProviderValid", "1"))) {
                    Toast.makeText(activity3, activity3.getString(R.string.msg_provider_not_official), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The resume position is the index of the matching episode ID within its season
                // list; it stays 0 when there is no match. Example: IDs [101, 102, 103] with
                // resume ID 102 gives position 1.
                List<EpisodeGetterSetter2> seasonEpisodes = activity3.episodesBySeason.get(resumeEpisode.getSeason());
                int resumeIndex = 0;
                // When the season list is null or empty, the season UI is left as it is, but the
                // player is still launched with position 0.
                if (seasonEpisodes != null && !seasonEpisodes.isEmpty()) {
                    for (int j = 0; j < seasonEpisodes.size(); j++) {
                        if (seasonEpisodes.get(j).getEpisodeID() == resumeEpisode.getEpisodeID()) {
                            resumeIndex = j;
                            break;
                        }
                    }

                    // The adapter's static list and the activity's state are switched to the
                    // resume episode's season; extraList is a separate ArrayList, so changes to it
                    // do not touch seasonEpisodes.
                    Episode2Adapter.infoList = seasonEpisodes;
                    activity3.seasaonId = resumeEpisode.getSeason();
                    activity3.extraList = new ArrayList<>(seasonEpisodes);
                    Episode2Adapter adapter = activity3.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    activity3.selectCurrentSeason();
                }

                // The broadcast is sent before PlayerActivity starts.
                activity3.sendBroadcast(new Intent("closeNoInternetActivity"));
                Intent playIntent = new Intent(activity3, PlayerActivity.class);
                playIntent.putExtra("id", resumeEpisode.getEpisodeID());
                playIntent.putExtra("isLive", false);
                playIntent.putExtra("name", resumeEpisode.getTitle());
                playIntent.putExtra("type", "series");
                playIntent.putExtra("isSecondAdapter", true);
                playIntent.putExtra("LiveCheck", "Nothing");
                // position is the index within the season list set on Episode2Adapter.infoList
                // above, not the episode ID.
                playIntent.putExtra("position", resumeIndex);
                activity3.startActivity(playIntent);
                return;
            case 14:
                int i11 = SeriesDetailActivity.defaultPosition;
                ((SeriesDetailActivity) target).finish();
                return;
            case 15:
                SplashActivity activity4 = (SplashActivity) target;
                // The counter is reset to zero before the remote-config fetch starts again.
                activity4.pendingCount = 0;
                activity4.fetchRemoteConfig();
                return;
            case 17:
                // cycle through the resize modes: fit -> crop -> fixed height -> fixed width -> fill -> fit
                VideoViewActivity activity5 = (VideoViewActivity) target;
                // Each branch stores the next mode in resizeHelper and then applies it. Traced: 0
                // goes to 4, 4 to 2, 2 to 1, 1 to 3, and 3 or any other value goes back to 0.
                if (activity5.playerView.getResizeMode() == 0) {
                    SettingsState zoomHelper = activity5.resizeHelper;
                    zoomHelper.resizeMode = 4;
                    activity5.playerView.setResizeMode(zoomHelper.resizeMode);
                    PlayerUtils.showMessage(activity5.playerView, activity5.getString(R.string.video_resize_crop));
                    return;
                } else if (activity5.playerView.getResizeMode() == 4) {
                    SettingsState zoomHelper = activity5.resizeHelper;
                    zoomHelper.resizeMode = 2;
                    activity5.playerView.setResizeMode(zoomHelper.resizeMode);
                    PlayerUtils.showMessage(activity5.playerView, activity5.getString(R.string.exo_fixed_height));
                    return;
                } else if (activity5.playerView.getResizeMode() == 2) {
                    SettingsState zoomHelper = activity5.resizeHelper;
                    zoomHelper.resizeMode = 1;
                    activity5.playerView.setResizeMode(zoomHelper.resizeMode);
                    PlayerUtils.showMessage(activity5.playerView, activity5.getString(R.string.exo_fixed_width));
                    return;
                } else if (activity5.playerView.getResizeMode() == 1) {
                    SettingsState zoomHelper = activity5.resizeHelper;
                    zoomHelper.resizeMode = 3;
                    activity5.playerView.setResizeMode(zoomHelper.resizeMode);
                    PlayerUtils.showMessage(activity5.playerView, activity5.getString(R.string.exo_fill));
                    return;
                } else {
                    SettingsState zoomHelper = activity5.resizeHelper;
                    zoomHelper.resizeMode = 0;
                    activity5.playerView.setResizeMode(zoomHelper.resizeMode);
                    PlayerUtils.showMessage(activity5.playerView, activity5.getString(R.string.video_resize_fit));
                    return;
                }
            case 18:
                ((VpnActivity) target).finish();
                return;
            default:
                ((VpnTypeSelectionActivity) target).finish();
        }
    }
}
