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

import java.util.ArrayList;
import java.util.List;
import com.galvilix.player.Activities.SingeltonVolley;

public final class SubmitClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    public SubmitClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        Object target = this.target;
        switch (type) {
            case 0: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                int lastIndex = ((ArrayList) adapter.items).size() - 1;
                if (position == lastIndex) {
                    AddedExternalPlayerActivity activity = (AddedExternalPlayerActivity) adapter.listener;
                    ((AddedExternalPlayerActivity) adapter.context).getString(R.string.add_player);
                    activity.confirmRemovePlayer(position, "");
                } else {
                    PopupMenu menu = new PopupMenu((AddedExternalPlayerActivity) adapter.context, view);
                    menu.inflate(R.menu.menu_remove_player);
                    menu.show();
                    menu.setOnMenuItemClickListener(new RemovePlayerMenuListener(this));
                }
                return;
            }
            case 1: {
                ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) target;
                EditText editText = (EditText) channelLiveActivity.feedbackReasonDialog.findViewById(R.id.edtQuery);
                String customMessage = editText.getText().toString();
                if (channelLiveActivity.selectedFeedbackReason.isEmpty()) {
                    Toast.makeText(channelLiveActivity, channelLiveActivity.getString(R.string.player_select_reason), 0).show();
                    return;
                }
                channelLiveActivity.feedbackReasonDialog.dismiss();
                if (FocusHolder.view != null && AppState.isRunningOnTv) {
                    FocusHolder.view.setFocusableInTouchMode(true);
                    FocusHolder.view.requestFocus();
                }
                String reason = channelLiveActivity.selectedFeedbackReason;
                StringBuilder sb = new StringBuilder();
                sb.append(AppSettings.Companion.getInstance(channelLiveActivity).getServerUrl());
                sb.append("/player_api.php?username=");
                sb.append(AppPrefs.getInstance(channelLiveActivity).prefs.getString("username", ""));
                sb.append("&password=");
                sb.append(AppPrefs.getInstance(channelLiveActivity).prefs.getString("password", ""));
                sb.append("&action=feedback&reason=");
                FetchConfigHelper.appendAll(sb, reason, "&custom_msg=", Uri.encode(customMessage), "&type=live&stream_id=");
                sb.append(position);
                sb.append(AppState.getMacAddressParam(channelLiveActivity));
                StringRequest stringRequest = new StringRequest(1, sb.toString(),
                        new LiveFeedbackResponseListener(channelLiveActivity),
                        new LiveFeedbackErrorListener(channelLiveActivity));
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                SingeltonVolley.getInstance(channelLiveActivity).addToRequestQueue(stringRequest);
                channelLiveActivity.selectedFeedbackReason = "";
                return;
            }
            case 2: {
                SeasonHelper seasonHelper = (SeasonHelper) target;
                Context context = seasonHelper.context;
                if (context.getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
                    SeasonHelper.showProviderWarning(seasonHelper);
                } else {
                    String serverUrl = AppSettings.Companion.getInstance(seasonHelper.context).getServerUrl();
                    String username = AppPrefs.getInstance(seasonHelper.context).prefs.getString("username", "");
                    String password = AppPrefs.getInstance(seasonHelper.context).prefs.getString("password", "");
                    List episodes = SeasonHelper.episodes;
                    String streamUrl = serverUrl + "/series/" + username + "/" + password + "/"
                            + ((EpisodeGetterSetter2) episodes.get(position)).getEpisodeID() + seasonHelper.idSuffix + "."
                            + ((EpisodeGetterSetter2) SeasonHelper.episodes.get(position)).getContainer_extension();
                    if (Integer.parseInt(AppPrefs.getInstance(seasonHelper.context).prefs.getString("max_connections", "1")) > 1) {
                        if (PlayerPrefs.get(seasonHelper.context).prefs.getString("seriesValue", "") != null
                                || !PlayerPrefs.get(seasonHelper.context).prefs.getString("seriesValue", "").equals("")) {
                            if (PlayerPrefs.get(seasonHelper.context).prefs.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {
                                Intent closeIntent = new Intent("closeNoInternetActivity");
                                seasonHelper.context.sendBroadcast(closeIntent);
                                Intent playerIntent = new Intent(seasonHelper.context, PlayerActivity.class);
                                playerIntent.putExtra("id", ((EpisodeGetterSetter2) SeasonHelper.episodes.get(position)).getEpisodeID());
                                playerIntent.putExtra("isLive", false);
                                playerIntent.putExtra("name", ((EpisodeGetterSetter2) SeasonHelper.episodes.get(position)).getTitle());
                                playerIntent.putExtra("type", "series");
                                playerIntent.putExtra("isSecondAdapter", true);
                                playerIntent.putExtra("LiveCheck", "Nothing");
                                playerIntent.putExtra("position", position);
                                seasonHelper.context.startActivity(playerIntent);
                            } else {
                                ArrayList apps = new InstalledAppsLoader(seasonHelper.context).loadApps();
                                for (int i = 0; i < apps.size(); i++) {
                                    if (((AppInfo) apps.get(i)).getAppName()
                                            .equals(PlayerPrefs.get(seasonHelper.context).prefs.getString("seriesValue", ""))) {
                                        seasonHelper.context.grantUriPermission(((AppInfo) apps.get(i)).getPkgName(), Uri.parse(streamUrl), 3);
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addFlags(2);
                                        intent.addFlags(1);
                                        intent.setPackage(((AppInfo) apps.get(i)).getPkgName());
                                        intent.setDataAndType(Uri.parse(streamUrl), "video/*");
                                        intent.setFlags(1073741824);
                                        seasonHelper.context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        AppState.fetchInstance.getDownloads(new SeasonDownloadsCallback(this, streamUrl, 9, false));
                    }
                }
                return;
            }
            case 3: {
                EpisodeActivity episodeActivity = (EpisodeActivity) target;
                String customMessage = ((EditText) episodeActivity.reportErrorDialog.findViewById(R.id.edtQuery)).getText().toString();
                if (episodeActivity.reason.isEmpty()) {
                    Toast.makeText(episodeActivity, episodeActivity.getString(R.string.player_select_reason), 0).show();
                    return;
                }
                episodeActivity.reportErrorDialog.dismiss();
                String reason = episodeActivity.reason;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(AppSettings.Companion.getInstance(episodeActivity).getServerUrl());
                sb2.append("/player_api.php?username=");
                sb2.append(AppPrefs.getInstance(episodeActivity).prefs.getString("username", ""));
                sb2.append("&password=");
                sb2.append(AppPrefs.getInstance(episodeActivity).prefs.getString("password", ""));
                sb2.append("&action=feedback&reason=");
                FetchConfigHelper.appendAll(sb2, reason, "&custom_msg=", Uri.encode(customMessage), "&type=series&stream_id=");
                sb2.append(position);
                sb2.append(AppState.getMacAddressParam(episodeActivity));
                StringRequest stringRequest2 = new StringRequest(1, sb2.toString(),
                        new EpisodeFeedbackResponseListener(episodeActivity),
                        new EpisodeFeedbackErrorListener(episodeActivity));
                stringRequest2.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                SingeltonVolley.getInstance(episodeActivity).addToRequestQueue(stringRequest2);
                episodeActivity.reason = "";
                return;
            }
            case 4: {
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) target;
                Context context = episodeAdapter.context;
                if (context.getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
                    Context dialogContext = episodeAdapter.context;
                    Dialog dialog = new Dialog(dialogContext,
                            com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    dialog.setContentView(R.layout.alert_download_limit);
                    int width = (int) (dialogContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                    int height = (int) (dialogContext.getResources().getDisplayMetrics().heightPixels * 0.95);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(width, height);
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
                    String serverUrl = AppSettings.Companion.getInstance(episodeAdapter.context).getServerUrl();
                    String username = AppPrefs.getInstance(episodeAdapter.context).prefs.getString("username", "");
                    String password = AppPrefs.getInstance(episodeAdapter.context).prefs.getString("password", "");
                    List episodes = EpisodeAdapter.episodes;
                    String streamUrl = serverUrl + "/series/" + username + "/" + password + "/"
                            + ((EpisodeGetterSetter) episodes.get(position)).getEpisodeID() + "."
                            + ((EpisodeGetterSetter) EpisodeAdapter.episodes.get(position)).getContainer_extension();
                    if (Integer.parseInt(AppPrefs.getInstance(episodeAdapter.context).prefs.getString("max_connections", "1")) > 1) {
                        if (PlayerPrefs.get(episodeAdapter.context).prefs.getString("seriesValue", "") != null
                                || !PlayerPrefs.get(episodeAdapter.context).prefs.getString("seriesValue", "").equals("")) {
                            if (PlayerPrefs.get(episodeAdapter.context).prefs.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {
                                Intent closeIntent = new Intent("closeNoInternetActivity");
                                episodeAdapter.context.sendBroadcast(closeIntent);
                                Intent playerIntent = new Intent(episodeAdapter.context, PlayerActivity.class);
                                playerIntent.putExtra("id", ((EpisodeGetterSetter) EpisodeAdapter.episodes.get(position)).getEpisodeID());
                                playerIntent.putExtra("isLive", false);
                                playerIntent.putExtra("name", ((EpisodeGetterSetter) EpisodeAdapter.episodes.get(position)).getTitle());
                                playerIntent.putExtra("type", "series");
                                playerIntent.putExtra("LiveCheck", "Nothing");
                                playerIntent.putExtra("position", position);
                                episodeAdapter.context.startActivity(playerIntent);
                            } else {
                                ArrayList apps = new InstalledAppsLoader(episodeAdapter.context).loadApps();
                                for (int i = 0; i < apps.size(); i++) {
                                    if (((AppInfo) apps.get(i)).getAppName()
                                            .equals(PlayerPrefs.get(episodeAdapter.context).prefs.getString("seriesValue", ""))) {
                                        episodeAdapter.context.grantUriPermission(((AppInfo) apps.get(i)).getPkgName(), Uri.parse(streamUrl), 3);
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addFlags(2);
                                        intent.addFlags(1);
                                        intent.setPackage(((AppInfo) apps.get(i)).getPkgName());
                                        intent.setDataAndType(Uri.parse(streamUrl), "video/*");
                                        intent.setFlags(1073741824);
                                        episodeAdapter.context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        AppState.fetchInstance.getDownloads(new EpisodeDownloadsCallback(this, streamUrl, 9, false));
                    }
                }
                return;
            }
            case 5: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                ExternalPlayerActivity activity = (ExternalPlayerActivity) adapter.listener;
                ArrayList items = (ArrayList) adapter.items;
                String appName = ((AppInfo) items.get(position)).getAppName();
                String pkgName = ((AppInfo) ((ArrayList) adapter.items).get(position)).getPkgName();
                Dialog dialog = new Dialog(activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(R.layout.playera_add_alert_box);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(width, height);
                dialog.setCancelable(false);
                View yesButton = (Button) dialog.findViewById(R.id.btn_yes);
                View noButton = (Button) dialog.findViewById(R.id.btn_no);
                activity.installedApps = new InstalledAppsLoader(activity).loadApps();
                dialog.show();
                if (AppState.isRunningOnTv) {
                    yesButton.requestFocus();
                }
                yesButton.setOnClickListener(new ClickHandler(activity, pkgName, dialog, appName));
                noButton.setOnClickListener(new DialogDismissListener(dialog, 13));
                return;
            }
            case 6: {
                LatestSeriesFragment fragment = (LatestSeriesFragment) ((FragmentHolder2) target).fragment;
                Intent intent = new Intent(fragment.requireContext(), SeasonActivity.class);
                ArrayList seriesList = fragment.seriesList;
                intent.putExtra("seriesID", ((SeriesStreamsGetterSetter) seriesList.get(position)).getSeries_id());
                intent.putExtra("catId", ((SeriesStreamsGetterSetter) fragment.seriesList.get(position)).getCategory_id());
                intent.putExtra("name", ((SeriesStreamsGetterSetter) fragment.seriesList.get(position)).getName());
                intent.putExtra("cover", ((SeriesStreamsGetterSetter) fragment.seriesList.get(position)).getCover());
                fragment.startActivity(intent);
                return;
            }
            case 7: {
                MovieStreamActivity movieStreamActivity = (MovieStreamActivity) target;
                String customMessage = ((EditText) movieStreamActivity.feedbackDialog.findViewById(R.id.edtQuery)).getText().toString();
                if (movieStreamActivity.selectedFeedbackReason.isEmpty()) {
                    Toast.makeText(movieStreamActivity, movieStreamActivity.getString(R.string.player_select_reason), 0).show();
                    return;
                }
                movieStreamActivity.feedbackDialog.dismiss();
                String reason = movieStreamActivity.selectedFeedbackReason;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(AppSettings.Companion.getInstance(movieStreamActivity).getServerUrl());
                sb3.append("/player_api.php?username=");
                sb3.append(AppPrefs.getInstance(movieStreamActivity).prefs.getString("username", ""));
                sb3.append("&password=");
                sb3.append(AppPrefs.getInstance(movieStreamActivity).prefs.getString("password", ""));
                sb3.append("&action=feedback&reason=");
                FetchConfigHelper.appendAll(sb3, reason, "&custom_msg=", Uri.encode(customMessage), "&type=movies&stream_id=");
                sb3.append(position);
                sb3.append(AppState.getMacAddressParam(movieStreamActivity));
                StringRequest stringRequest3 = new StringRequest(1, sb3.toString(),
                        new MovieFeedbackResponseListener(movieStreamActivity),
                        new MovieFeedbackErrorListener(movieStreamActivity));
                stringRequest3.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                SingeltonVolley.getInstance(movieStreamActivity).addToRequestQueue(stringRequest3);
                movieStreamActivity.selectedFeedbackReason = "";
                return;
            }
            default: {
                SeasonActivity seasonActivity = (SeasonActivity) target;
                String customMessage = ((EditText) seasonActivity.reasonDialog.findViewById(R.id.edtQuery)).getText().toString();
                if (seasonActivity.selectedFeedbackReason.isEmpty()) {
                    Toast.makeText(seasonActivity, seasonActivity.getString(R.string.player_select_reason), 0).show();
                    return;
                }
                seasonActivity.reasonDialog.dismiss();
                String reason = seasonActivity.selectedFeedbackReason;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(AppSettings.Companion.getInstance(seasonActivity).getServerUrl());
                sb4.append("/player_api.php?username=");
                sb4.append(AppPrefs.getInstance(seasonActivity).prefs.getString("username", ""));
                sb4.append("&password=");
                sb4.append(AppPrefs.getInstance(seasonActivity).prefs.getString("password", ""));
                sb4.append("&action=feedback&reason=");
                FetchConfigHelper.appendAll(sb4, reason, "&custom_msg=", Uri.encode(customMessage), "&type=series&stream_id=");
                sb4.append(position);
                sb4.append(AppState.getMacAddressParam(seasonActivity));
                StringRequest stringRequest4 = new StringRequest(1, sb4.toString(),
                        new SeasonFeedbackResponseListener(seasonActivity),
                        new SeasonFeedbackErrorListener(seasonActivity));
                stringRequest4.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
                SingeltonVolley.getInstance(seasonActivity).addToRequestQueue(stringRequest4);
                seasonActivity.selectedFeedbackReason = "";
                return;
            }
        }
    }
}
