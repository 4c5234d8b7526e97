/*
 * Handles clicks for several screens through one listener. Its type code picks the action, and its
 * target object is cast to the matching adapter, activity or fragment holder. Types 0 and 5 manage
 * external players, types 2 and 4 start an episode in the built-in or a chosen external player,
 * and type 6 opens a series' seasons. Types 1, 3, 7 and every other value send a feedback report
 * to the server for the selected reason. On single-connection accounts, episode playback is handed
 * to EpisodeDownloadsCallback, which checks the app's pending downloads first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.AddedExternalPlayerActivity;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Adapter.Episode2Adapter;
import com.galvilix.player.Adapter.EpisodeAdapter;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Activities.ExternalPlayerActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.Fragments.LatestSeriesFragment;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter2;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.fetch.fetch2.Status;

import java.util.ArrayList;
import java.util.List;
import com.galvilix.player.Activities.SingeltonVolley;

/**
 * The type and target must be created as a matching pair. onClick casts the target by type, so a
 * target of another class makes the cast throw ClassCastException when the view is clicked.
 */
public final class SubmitClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. EpisodeDownloadsCallback also reads it to tell type 2 from
     * type 4.
     */
    public final int type;
    /**
     * The adapter, activity or fragment holder that the chosen branch acts on; its class depends
     * on type.
     */
    public final Object target;
    /**
     * A row index into the target's list for types 0, 2, 4, 5 and 6. In the feedback types it is
     * appended to the request as stream_id instead.
     */
    public final int position;

    public SubmitClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fields are copied to locals up front, but the callbacks created below still receive
        // this listener itself.
        int type = this.type;
        int position = this.position;
        Object target = this.target;
        // Types 0 through 7 have their own branch. Any other value falls to the default, which
        // treats the target as a SeasonActivity.
        switch (type) {
            case 0: {
                // The target is a MultiTypeAdapter whose items are read as an ArrayList and whose
                // context is cast to AddedExternalPlayerActivity.
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                // The last row is handled apart from the others. With three items, position 2
                // takes the first path, while positions 0 and 1 open the remove menu.
                int lastIndex = ((ArrayList) adapter.items).size() - 1;
                if (position == lastIndex) {
                    // The adapter's listener must be an AddedExternalPlayerActivity. The last
                    // row's click goes to its confirmRemovePlayer with an empty second argument.
                    AddedExternalPlayerActivity activity = (AddedExternalPlayerActivity) adapter.listener;
                    ((AddedExternalPlayerActivity) adapter.context).getString(R.string.add_player);
                    activity.confirmRemovePlayer(position, "");
                } else {
                    // Other rows anchor a popup on the clicked view. The menu listener receives
                    // this object so it can read position and target when an item is chosen.
                    PopupMenu menu = new PopupMenu((AddedExternalPlayerActivity) adapter.context, view);
                    menu.inflate(R.menu.menu_remove_player);
                    menu.show();
                    menu.setOnMenuItemClickListener(new RemovePlayerMenuListener(this));
                }
                return;
            }
            case 1: {
                ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) target;
                // The custom message is read from the open dialog before the reason check.
                EditText editText = (EditText) channelLiveActivity.feedbackReasonDialog.findViewById(R.id.edtQuery);
                String customMessage = editText.getText().toString();
                // With no reason chosen the user gets a toast and the dialog stays open, because
                // the dismiss below is never reached.
                if (channelLiveActivity.selectedFeedbackReason.isEmpty()) {
                    Toast.makeText(channelLiveActivity, channelLiveActivity.getString(R.string.player_select_reason), Toast.LENGTH_SHORT).show();
                    return;
                }
                channelLiveActivity.feedbackReasonDialog.dismiss();
                // On TV, once the dialog is gone, focus goes back to the last selected row of the
                // live list, if that row exists.
                if (LiveStreamAdapter.lastSelectedView != null && AppState.isRunningOnTv) {
                    LiveStreamAdapter.lastSelectedView.setFocusableInTouchMode(true);
                    LiveStreamAdapter.lastSelectedView.requestFocus();
                }
                String reason = channelLiveActivity.selectedFeedbackReason;
                // Builds the feedback URL in this order: the server, player_api.php with the
                // URI-encoded stored username and password, action=feedback, the reason, the
                // encoded custom message, type=live, this listener's position as stream_id, and
                // finally the MAC parameter from AppState.
                StringBuilder sb = new StringBuilder();
                sb.append(AppSettings.Companion.getInstance(channelLiveActivity).getServerUrl());
                sb.append("/player_api.php?username=");
                sb.append(Uri.encode(AppPrefs.getInstance(channelLiveActivity).prefs.getString("username", "")));
                sb.append("&password=");
                sb.append(Uri.encode(AppPrefs.getInstance(channelLiveActivity).prefs.getString("password", "")));
                sb.append("&action=feedback&reason=");
                FetchConfigHelper.appendAll(sb, reason, "&custom_msg=", Uri.encode(customMessage), "&type=live&stream_id=");
                sb.append(position);
                sb.append(AppState.getMacAddressParam(channelLiveActivity));
                // The response goes to FeedbackResponseListener and errors go to
                // FeedbackErrorListener, both bound to this activity.
                StringRequest stringRequest = new StringRequest(1, sb.toString(),
                        new FeedbackResponseListener(channelLiveActivity),
                        new FeedbackErrorListener(channelLiveActivity));
                // DefaultRetryPolicy arguments are a 120000 ms initial timeout, one retry and a
                // backoff multiplier of 1.0. A slow server therefore gets up to two attempts of
                // about two minutes each.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                SingeltonVolley.getInstance(channelLiveActivity).addToRequestQueue(stringRequest);
                // The chosen reason is cleared after the request is queued, so the next dialog
                // starts with no selection and the empty check applies again.
                channelLiveActivity.selectedFeedbackReason = "";
                return;
            }
            case 2: {
                // Episodes come from the static Episode2Adapter.infoList, indexed by position,
                // rather than from this adapter instance.
                Episode2Adapter seasonHelper = (Episode2Adapter) target;
                Context context = seasonHelper.mContext;
                // isProviderValid defaults to "1" when absent, so only an explicit "0" in
                // LPTV_PREF blocks playback and shows the adapter's unknown-provider dialog.
                if (context.getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
                    seasonHelper.showUnknownProviderDialog();
                } else {
                    String serverUrl = AppSettings.Companion.getInstance(seasonHelper.mContext).getServerUrl();
                    String username = AppPrefs.getInstance(seasonHelper.mContext).prefs.getString("username", "");
                    String password = AppPrefs.getInstance(seasonHelper.mContext).prefs.getString("password", "");
                    List episodes = Episode2Adapter.infoList;
                    // The stream URL is server/series/username/password/, then the episode id, the
                    // adapter's numm text appended directly after the id, a dot and the container
                    // extension.
                    String streamUrl = serverUrl + "/series/" + username + "/" + password + "/"
                            + ((EpisodeGetterSetter2) episodes.get(position)).getEpisodeID() + seasonHelper.numm + "."
                            + ((EpisodeGetterSetter2) Episode2Adapter.infoList.get(position)).getContainer_extension();
                    // max_connections defaults to "1". With more than one connection the episode
                    // plays at once; with one, playback goes through the download check. A
                    // non-numeric stored value makes parseInt throw NumberFormatException.
                    if (Integer.parseInt(AppPrefs.getInstance(seasonHelper.mContext).prefs.getString("max_connections", "1")) > 1) {
                        if (PrefsHolder.getInstance(seasonHelper.mContext).preferences.getString("seriesValue", "") != null
                                || !PrefsHolder.getInstance(seasonHelper.mContext).preferences.getString("seriesValue", "").equals("")) {
                            // The player choice is matched case-insensitively against "Build-In
                            // Player". Any other value is taken as the name of an installed app.
                            if (PrefsHolder.getInstance(seasonHelper.mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {
                                Intent closeIntent = new Intent("closeNoInternetActivity");
                                seasonHelper.mContext.sendBroadcast(closeIntent);
                                // The extras tell PlayerActivity the episode id and title, that it
                                // is not live, that it is a series and that it came from the
                                // second adapter, plus the row position.
                                Intent playerIntent = new Intent(seasonHelper.mContext, PlayerActivity.class);
                                playerIntent.putExtra("id", ((EpisodeGetterSetter2) Episode2Adapter.infoList.get(position)).getEpisodeID());
                                playerIntent.putExtra("isLive", false);
                                playerIntent.putExtra("name", ((EpisodeGetterSetter2) Episode2Adapter.infoList.get(position)).getTitle());
                                playerIntent.putExtra("type", "series");
                                playerIntent.putExtra("isSecondAdapter", true);
                                playerIntent.putExtra("LiveCheck", "Nothing");
                                playerIntent.putExtra("position", position);
                                seasonHelper.mContext.startActivity(playerIntent);
                            } else {
                                ArrayList apps = new InstalledAppsLoader(seasonHelper.mContext).loadApps();
                                for (int i = 0; i < apps.size(); i++) {
                                    if (((AppInfo) apps.get(i)).getAppName()
                                            .equals(PrefsHolder.getInstance(seasonHelper.mContext).preferences.getString("seriesValue", ""))) {
                                        seasonHelper.mContext.grantUriPermission(((AppInfo) apps.get(i)).getPkgName(), Uri.parse(streamUrl), 3);
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addFlags(2);
                                        intent.addFlags(1);
                                        intent.setPackage(((AppInfo) apps.get(i)).getPkgName());
                                        intent.setDataAndType(Uri.parse(streamUrl), "video/*");
                                        intent.setFlags(1073741824);
                                        seasonHelper.mContext.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        // On single-connection accounts, playback is deferred to
                        // EpisodeDownloadsCallback, which gets this listener for type, target and
                        // position, plus the URL built above.
                        AppState.fetchInstance.getDownloads(new EpisodeDownloadsCallback(this, streamUrl));
                    }
                }
                return;
            }
            case 3: {
                EpisodeActivity episodeActivity = (EpisodeActivity) target;
                // Same feedback flow as type 1, but the message and reason come from the episode
                // screen's error dialog, and no TV focus restore follows.
                String customMessage = ((EditText) episodeActivity.reportErrorDialog.findViewById(R.id.edtQuery)).getText().toString();
                if (episodeActivity.reason.isEmpty()) {
                    Toast.makeText(episodeActivity, episodeActivity.getString(R.string.player_select_reason), Toast.LENGTH_SHORT).show();
                    return;
                }
                episodeActivity.reportErrorDialog.dismiss();
                String reason = episodeActivity.reason;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(AppSettings.Companion.getInstance(episodeActivity).getServerUrl());
                sb2.append("/player_api.php?username=");
                sb2.append(Uri.encode(AppPrefs.getInstance(episodeActivity).prefs.getString("username", "")));
                sb2.append("&password=");
                sb2.append(Uri.encode(AppPrefs.getInstance(episodeActivity).prefs.getString("password", "")));
                sb2.append("&action=feedback&reason=");
                // The report is tagged type=series, with this listener's position as stream_id.
                FetchConfigHelper.appendAll(sb2, reason, "&custom_msg=", Uri.encode(customMessage), "&type=series&stream_id=");
                sb2.append(position);
                sb2.append(AppState.getMacAddressParam(episodeActivity));
                // Errors go to EpisodeFeedbackErrorListener, while success uses the same
                // FeedbackResponseListener class as the other feedback types.
                StringRequest stringRequest2 = new StringRequest(1, sb2.toString(),
                        new FeedbackResponseListener(episodeActivity),
                        new EpisodeFeedbackErrorListener(episodeActivity));
                stringRequest2.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                SingeltonVolley.getInstance(episodeActivity).addToRequestQueue(stringRequest2);
                episodeActivity.reason = "";
                return;
            }
            case 4: {
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) target;
                Context context = episodeAdapter.mContext;
                // Unlike type 2, an invalid provider here builds the notice dialog inline instead
                // of calling an adapter method.
                if (context.getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
                    Context dialogContext = episodeAdapter.mContext;
                    Dialog dialog = new Dialog(dialogContext,
                            R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    dialog.setContentView(R.layout.alert_download_limit);
                    // The dialog is 95% of the screen in each direction, truncated to int: a
                    // 1080x1920 display gives 1026x1824.
                    int width = (int) (dialogContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                    int height = (int) (dialogContext.getResources().getDisplayMetrics().heightPixels * 0.95);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(width, height);
                    // The dialog is not cancelable, so only its two buttons close it. Each button
                    // gets a DialogDismissListener holding this dialog with its own code.
                    dialog.setCancelable(false);
                    TextView messageView = (TextView) dialog.findViewById(R.id.txtMessage);
                    Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
                    Button noButton = (Button) dialog.findViewById(R.id.btn_no);
                    messageView.setText(dialogContext.getString(R.string.msg_provider_not_official));
                    yesButton.setText(dialogContext.getString(R.string.action_ok));
                    noButton.setText(dialogContext.getString(R.string.cancel_small));
                    dialog.show();
                    yesButton.setOnClickListener(new DialogDismissListener(dialog, 11));
                    noButton.setOnClickListener(new DialogDismissListener(dialog, 12));
                } else {
                    String serverUrl = AppSettings.Companion.getInstance(episodeAdapter.mContext).getServerUrl();
                    String username = AppPrefs.getInstance(episodeAdapter.mContext).prefs.getString("username", "");
                    String password = AppPrefs.getInstance(episodeAdapter.mContext).prefs.getString("password", "");
                    List episodes = EpisodeAdapter.infoList;
                    // Same URL shape as type 2 but without numm: episode id 12 with extension mkv
                    // ends in /12.mkv.
                    String streamUrl = serverUrl + "/series/" + username + "/" + password + "/"
                            + ((EpisodeGetterSetter) episodes.get(position)).getEpisodeID() + "."
                            + ((EpisodeGetterSetter) EpisodeAdapter.infoList.get(position)).getContainer_extension();
                    if (Integer.parseInt(AppPrefs.getInstance(episodeAdapter.mContext).prefs.getString("max_connections", "1")) > 1) {
                        if (PrefsHolder.getInstance(episodeAdapter.mContext).preferences.getString("seriesValue", "") != null
                                || !PrefsHolder.getInstance(episodeAdapter.mContext).preferences.getString("seriesValue", "").equals("")) {
                            if (PrefsHolder.getInstance(episodeAdapter.mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {
                                Intent closeIntent = new Intent("closeNoInternetActivity");
                                episodeAdapter.mContext.sendBroadcast(closeIntent);
                                // Same extras as type 2, except for isSecondAdapter, which this
                                // branch never sets.
                                Intent playerIntent = new Intent(episodeAdapter.mContext, PlayerActivity.class);
                                playerIntent.putExtra("id", ((EpisodeGetterSetter) EpisodeAdapter.infoList.get(position)).getEpisodeID());
                                playerIntent.putExtra("isLive", false);
                                playerIntent.putExtra("name", ((EpisodeGetterSetter) EpisodeAdapter.infoList.get(position)).getTitle());
                                playerIntent.putExtra("type", "series");
                                playerIntent.putExtra("LiveCheck", "Nothing");
                                playerIntent.putExtra("position", position);
                                episodeAdapter.mContext.startActivity(playerIntent);
                            } else {
                                ArrayList apps = new InstalledAppsLoader(episodeAdapter.mContext).loadApps();
                                for (int i = 0; i < apps.size(); i++) {
                                    if (((AppInfo) apps.get(i)).getAppName()
                                            .equals(PrefsHolder.getInstance(episodeAdapter.mContext).preferences.getString("seriesValue", ""))) {
                                        episodeAdapter.mContext.grantUriPermission(((AppInfo) apps.get(i)).getPkgName(), Uri.parse(streamUrl), 3);
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addFlags(2);
                                        intent.addFlags(1);
                                        intent.setPackage(((AppInfo) apps.get(i)).getPkgName());
                                        intent.setDataAndType(Uri.parse(streamUrl), "video/*");
                                        intent.setFlags(1073741824);
                                        episodeAdapter.mContext.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        // Deferred to EpisodeDownloadsCallback as in type 2. The callback treats
                        // type 4 as the EpisodeAdapter case.
                        AppState.fetchInstance.getDownloads(new EpisodeDownloadsCallback(this, streamUrl));
                    }
                }
                return;
            }
            case 5: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                // Type 5 asks whether to add the installed app at position as an external player.
                // The adapter's listener must be an ExternalPlayerActivity.
                ExternalPlayerActivity activity = (ExternalPlayerActivity) adapter.listener;
                ArrayList items = (ArrayList) adapter.items;
                String appName = ((AppInfo) items.get(position)).getAppName();
                String pkgName = ((AppInfo) ((ArrayList) adapter.items).get(position)).getPkgName();
                Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(R.layout.playera_add_alert_box);
                // Sized to 95% of the screen, like the type 4 dialog.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(width, height);
                dialog.setCancelable(false);
                View yesButton = (Button) dialog.findViewById(R.id.btn_yes);
                View noButton = (Button) dialog.findViewById(R.id.btn_no);
                // The activity's installedApps list is refreshed before the dialog is shown,
                // replacing any earlier list.
                activity.installedApps = new InstalledAppsLoader(activity).loadApps();
                dialog.show();
                // On TV the yes button takes focus, so a remote can confirm straight away.
                if (AppState.isRunningOnTv) {
                    yesButton.requestFocus();
                }
                // ClickHandler receives the app name and package read above along with the dialog.
                // The no button gets a DialogDismissListener.
                yesButton.setOnClickListener(new ClickHandler(activity, pkgName, dialog, appName));
                noButton.setOnClickListener(new DialogDismissListener(dialog, 13));
                return;
            }
            case 6: {
                // The target is a holder whose fragment must be a LatestSeriesFragment. The series
                // at position supplies the id, category id, name and cover that SeasonActivity is
                // started with.
                LatestSeriesFragment fragment = (LatestSeriesFragment) ((FragmentHolder2) target).fragment;
                Intent intent = new Intent(fragment.requireContext(), SeasonActivity.class);
                ArrayList seriesList = fragment.series;
                intent.putExtra("seriesID", ((SeriesStreamsGetterSetter) seriesList.get(position)).getSeries_id());
                intent.putExtra("catId", ((SeriesStreamsGetterSetter) fragment.series.get(position)).getCategory_id());
                intent.putExtra("name", ((SeriesStreamsGetterSetter) fragment.series.get(position)).getName());
                intent.putExtra("cover", ((SeriesStreamsGetterSetter) fragment.series.get(position)).getCover());
                fragment.startActivity(intent);
                return;
            }
            case 7: {
                MovieStreamActivity movieStreamActivity = (MovieStreamActivity) target;
                // Movie variant of the feedback flow: the reason comes from selectedReason, the
                // report is tagged type=movies, and errors go to FeedbackErrorListener as in type
                // 1.
                String customMessage = ((EditText) movieStreamActivity.feedBackDialog.findViewById(R.id.edtQuery)).getText().toString();
                if (movieStreamActivity.selectedReason.isEmpty()) {
                    Toast.makeText(movieStreamActivity, movieStreamActivity.getString(R.string.player_select_reason), Toast.LENGTH_SHORT).show();
                    return;
                }
                movieStreamActivity.feedBackDialog.dismiss();
                String reason = movieStreamActivity.selectedReason;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(AppSettings.Companion.getInstance(movieStreamActivity).getServerUrl());
                sb3.append("/player_api.php?username=");
                sb3.append(Uri.encode(AppPrefs.getInstance(movieStreamActivity).prefs.getString("username", "")));
                sb3.append("&password=");
                sb3.append(Uri.encode(AppPrefs.getInstance(movieStreamActivity).prefs.getString("password", "")));
                sb3.append("&action=feedback&reason=");
                FetchConfigHelper.appendAll(sb3, reason, "&custom_msg=", Uri.encode(customMessage), "&type=movies&stream_id=");
                sb3.append(position);
                sb3.append(AppState.getMacAddressParam(movieStreamActivity));
                StringRequest stringRequest3 = new StringRequest(1, sb3.toString(),
                        new FeedbackResponseListener(movieStreamActivity),
                        new FeedbackErrorListener(movieStreamActivity));
                stringRequest3.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                SingeltonVolley.getInstance(movieStreamActivity).addToRequestQueue(stringRequest3);
                // Cleared after queueing, as in the other feedback types.
                movieStreamActivity.selectedReason = "";
                return;
            }
            default: {
                // Every type not listed above lands here as the season screen's feedback, tagged
                // type=series, with errors going to SeasonFeedbackErrorListener.
                SeasonActivity seasonActivity = (SeasonActivity) target;
                String customMessage = ((EditText) seasonActivity.reasonDialog.findViewById(R.id.edtQuery)).getText().toString();
                if (seasonActivity.selectedReason.isEmpty()) {
                    Toast.makeText(seasonActivity, seasonActivity.getString(R.string.player_select_reason), Toast.LENGTH_SHORT).show();
                    return;
                }
                seasonActivity.reasonDialog.dismiss();
                String reason = seasonActivity.selectedReason;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(AppSettings.Companion.getInstance(seasonActivity).getServerUrl());
                sb4.append("/player_api.php?username=");
                sb4.append(Uri.encode(AppPrefs.getInstance(seasonActivity).prefs.getString("username", "")));
                sb4.append("&password=");
                sb4.append(Uri.encode(AppPrefs.getInstance(seasonActivity).prefs.getString("password", "")));
                sb4.append("&action=feedback&reason=");
                FetchConfigHelper.appendAll(sb4, reason, "&custom_msg=", Uri.encode(customMessage), "&type=series&stream_id=");
                sb4.append(position);
                sb4.append(AppState.getMacAddressParam(seasonActivity));
                StringRequest stringRequest4 = new StringRequest(1, sb4.toString(),
                        new FeedbackResponseListener(seasonActivity),
                        new SeasonFeedbackErrorListener(seasonActivity));
                stringRequest4.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                SingeltonVolley.getInstance(seasonActivity).addToRequestQueue(stringRequest4);
                seasonActivity.selectedReason = "";
                return;
            }
        }
    }

    /**
     * The download list asked for before an episode plays on an account with a single connection
     * (types 2 and 4): while one of the app's downloads is queued or running the episode waits;
     * otherwise it plays in the chosen player, as it does with more connections.
     */
    public static final class EpisodeDownloadsCallback implements Func<List<Download>> {
        /**
         * Supplies the type, target and position when the download list arrives.
         */
        private final SubmitClickListener listener;
        /**
         * The URL built in onClick, passed to the external player.
         */
        private final String streamUrl;

        public EpisodeDownloadsCallback(SubmitClickListener listener, String streamUrl) {
            this.listener = listener;
            this.streamUrl = streamUrl;
        }

        @Override
        public void call(List<Download> downloads) {
            // Type 2 is the season screen's episode list, type 4 the episode screen's.
            boolean second = listener.type == 2;
            // Only types 2 and 4 create this callback; any other type would fail at the
            // EpisodeAdapter cast.
            Context context = second ? ((Episode2Adapter) listener.target).mContext : ((EpisodeAdapter) listener.target).mContext;
            // An empty download list lets playback go ahead. A download blocks playback only if it
            // is QUEUED or DOWNLOADING, has a file path, and that path contains the app_name
            // string. The first such download shows the toast and ends the call.
            for (Download item : downloads) {
                if ((item.getStatus() == Status.QUEUED || item.getStatus() == Status.DOWNLOADING)
                        && item.getFile() != null && item.getFile().contains(context.getString(R.string.app_name))) {
                    Toast.makeText(context, "Wait until previous downloads are completed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // If no player is chosen, nothing happens after the download check.
            String player = PrefsHolder.getInstance(context).preferences.getString("seriesValue", "");
            if (player == null || player.isEmpty()) {
                return;
            }
            // Built-in player: the extras match the ones onClick sets directly, with
            // isSecondAdapter set only for type 2.
            if (player.equalsIgnoreCase("Build-In Player")) {
                context.sendBroadcast(new Intent("closeNoInternetActivity"));
                Intent playerIntent = new Intent(context, PlayerActivity.class);
                if (second) {
                    // The row is looked up when the callback runs, so the static list must still
                    // hold the episode at this position when the download list arrives.
                    EpisodeGetterSetter2 episode = Episode2Adapter.infoList.get(listener.position);
                    playerIntent.putExtra("id", episode.getEpisodeID());
                    playerIntent.putExtra("name", episode.getTitle());
                    playerIntent.putExtra("isSecondAdapter", true);
                } else {
                    EpisodeGetterSetter episode = EpisodeAdapter.infoList.get(listener.position);
                    playerIntent.putExtra("id", episode.getEpisodeID());
                    playerIntent.putExtra("name", episode.getTitle());
                }
                playerIntent.putExtra("isLive", false);
                playerIntent.putExtra("type", "series");
                playerIntent.putExtra("LiveCheck", "Nothing");
                playerIntent.putExtra("position", listener.position);
                context.startActivity(playerIntent);
                return;
            }
            // External player: each installed app whose name equals the setting is granted access
            // to the stream URI and started with a VIEW intent carrying FLAG_ACTIVITY_NO_HISTORY.
            for (AppInfo app : new InstalledAppsLoader(context).loadApps()) {
                if (app.getAppName().equals(player)) {
                    context.grantUriPermission(app.getPkgName(), Uri.parse(streamUrl), 3);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage(app.getPkgName());
                    intent.setDataAndType(Uri.parse(streamUrl), "video/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent);
                }
            }
        }
    }
}
