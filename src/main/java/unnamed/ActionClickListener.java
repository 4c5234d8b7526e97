/*
 * Routes one click-handler class through many screens. Each instance carries three things: a kind
 * code that picks a branch of onClick, a target that is the screen, adapter, fragment or handler
 * the click acts on, and a payload holding the data that branch needs. The branches cover several
 * actions: deleting an external player row from the database, stopping RecordService, saving
 * player, image, language and general settings to shared preferences, and opening the season
 * screen. Others show a delete confirmation dialog or move through a category, series and season
 * tree of downloaded files. target and payload are cast according to kind, so whoever creates an
 * instance must pair each kind with the types its branch expects.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.AddedExternalPlayerActivity;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.DownloadsActivity;
import com.galvilix.player.Adapter.DownloadedVideosAdapter;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Fragments.DownloadedSeriesFragment;
import com.galvilix.player.GetterSetter.DownloadedVideo;
import com.galvilix.player.GetterSetter.FeedbackReason;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.SeriesPath;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.RecordingService.RecordService;
import com.galvilix.player.vpnFiles.VpnConnectionActivity;

import java.io.File;
import java.util.ArrayList;
import com.galvilix.player.utility.FileUtils;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Branch selector for onClick; kinds 5, 6 and 8 have no case of their own and so also take the
     * default branch.
     */
    public final int kind;
    /**
     * The object the click acts on; its required type depends on kind, and a mismatch fails with
     * ClassCastException only when the view is clicked.
     */
    public final Object target;
    /**
     * Data for the branch, cast by kind, for example a package name, a dialog, a downloaded video,
     * a one-element array, a view holder or a series entry.
     */
    public final Object payload;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // The kinds up to 14 are listed; any other value falls to the default branch, which expects a
        // dialog and a VpnConnectionActivity.
        switch (kind) {
            case 0: {
                AddedExternalPlayerActivity activity = (AddedExternalPlayerActivity) target;
                String packageName = (String) payload;
                // Deletes every ExternalPlayer row whose pkgName matches, binding the name as a
                // parameter, and closes the database right after the single statement.
                DatabaseHelper db = new DatabaseHelper(activity);
                SQLiteDatabase database = db.getWritableDatabase();
                database.execSQL("DELETE FROM ExternalPlayer WHERE pkgName=?", new Object[]{packageName});
                database.close();
                Toast.makeText(activity, activity.getString(R.string.removed_external_player),
                        Toast.LENGTH_SHORT).show();
                // Starts a new copy of the same screen and finishes the current one, so the list
                // is rebuilt without the removed player.
                Intent intent = new Intent(activity, AddedExternalPlayerActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 1: {
                ChannelLiveActivity activity = (ChannelLiveActivity) target;
                Dialog dialog = (Dialog) payload;
                String channelTitle = ChannelLiveActivity.currentChannelTitle;
                Context ctx = activity;
                // Sends the stop request for RecordService through the activity's context before
                // closing the dialog.
                ctx.stopService(new Intent(ctx, RecordService.class));
                dialog.dismiss();
                break;
            }
            case 2: {
                // target is the screen that lists the downloaded videos.
                DownloadedVideo video = (DownloadedVideo) payload;
                DownloadedVideosAdapter.OnVideoClick handler = (DownloadedVideosAdapter.OnVideoClick) target;
                // Only the file path of the clicked video is handed to the handler.
                handler.onVideoClick(video.getPath());
                break;
            }
            case 3: {
                DownloadsActivity activity = (DownloadsActivity) target;
                // The array must hold at least one element; only selected[0] is stored, under the
                // key path in LPTV_PREF.
                String[] selected = (String[]) payload;
                SharedPreferences prefs = activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                prefs.edit().putString("path", selected[0]).apply();
                activity.dialog.dismiss();
                break;
            }
            case 4: {
                FeedbackReason reason = (FeedbackReason) payload;
                FeedbackHandler handler = (FeedbackHandler) target;
                // The chosen reason is passed on unchanged to the handler.
                handler.onReasonSelected(reason);
                break;
            }
            case 7: {
                String playerName = (String) payload;
                SettingActivity activity = (SettingActivity) target;
                // Index 0 to 4 picks the live, movie, series, recording or catchup player; any
                // other index saves nothing but still shows the toast and closes the dialog.
                switch (activity.selectedPlayerIndex) {
                    case 0:
                        PrefsHolder.getInstance(activity).setLivePlayer(playerName);
                        activity.livePlayerView.setText(playerName);
                        break;
                    case 1:
                        PrefsHolder.getInstance(activity).setMoviePlayer(playerName);
                        activity.vodPlayerView.setText(playerName);
                        break;
                    case 2:
                        PrefsHolder.getInstance(activity).setSeriesPlayer(playerName);
                        activity.seriesPlayerView.setText(playerName);
                        break;
                    case 3:
                        PrefsHolder.getInstance(activity).setRecordingPlayer(playerName);
                        activity.recordingsPlayerView.setText(playerName);
                        break;
                    case 4:
                        PrefsHolder.getInstance(activity).setCatchupPlayer(playerName);
                        activity.epgPlayerView.setText(playerName);
                        break;
                }
                Toast.makeText(activity, activity.getString(R.string.settings_saved_player_successfully),
                        Toast.LENGTH_SHORT).show();
                activity.playerDialog.dismiss();
                break;
            }
            case 9: {
                ViewHolderItem holder = (ViewHolderItem) payload;
                int position = holder.getAdapterPosition();
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                // A position of -1 skips the dialog entirely, so nothing is offered for deletion.
                if (position != -1) {
                    Context ctx = adapter.context;
                    Dialog dialog = new Dialog(ctx, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    dialog.setContentView(R.layout.playera_add_alert_box);
                    // The dialog takes 95% of each screen side, truncated to int; e.g. a screen
                    // 1080 wide and 1920 high gives 1026 by 1824.
                    int w = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.95);
                    int h = (int) (ctx.getResources().getDisplayMetrics().heightPixels * 0.95);
                    // getWindow can return null, in which case the dialog keeps its default
                    // background and size.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setLayout(w, h);
                    }
                    dialog.setCancelable(true);
                    TextView tvDesc = dialog.findViewById(R.id.tv_description);
                    Button btnYes = dialog.findViewById(R.id.btn_yes);
                    Button btnNo = dialog.findViewById(R.id.btn_no);
                    // Each view is null-checked because findViewById returns null when the layout
                    // lacks that id; a missing button simply gets no listener.
                    if (tvDesc != null) {
                        tvDesc.setText(R.string.recording_delete_confirm);
                    }
                    if (btnYes != null) {
                        // The adapter, the dialog and the position read at click time are handed
                        // to the confirm listener.
                        btnYes.setOnClickListener(new ConfirmDeleteListener(adapter, dialog, position, 7));
                    }
                    if (btnNo != null) {
                        btnNo.setOnClickListener(new DialogClickListener(dialog, 19));
                    }
                    dialog.show();
                    // Focus is requested after show so that No, not Yes, holds focus when the
                    // dialog opens.
                    if (btnNo != null) {
                        btnNo.requestFocus();
                    }
                }
                break;
            }
            case 10: {
                SeriesStreamsGetterSetter season = (SeriesStreamsGetterSetter) payload;
                Context ctx = (Context) target;
                // Opens the season screen from the given context, with the series entry's id,
                // category, name and cover read at click time.
                Intent intent = new Intent(ctx, SeasonActivity.class);
                intent.putExtra("seriesID", season.getSeries_id());
                intent.putExtra("catId", season.getCategory_id());
                intent.putExtra("name", season.getName());
                intent.putExtra("cover", season.getCover());
                ctx.startActivity(intent);
                break;
            }
            case 11: {
                SeriesPath path = (SeriesPath) payload;
                DownloadedSeriesFragment nav = (DownloadedSeriesFragment) target;
                // Type 0 updates the category label, 1 the series label and 2 the season label
                // while listing its files; any other type changes nothing.
                int type = path.getType();
                switch (type) {
                    case 0:
                        // Switches back from the file list to the path list if the files were
                        // showing.
                        if (nav.seriesPathRecycler.getVisibility() == View.GONE) {
                            nav.seriesPathRecycler.setVisibility(View.VISIBLE);
                            nav.episodesRecycler.setVisibility(View.GONE);
                        }
                        // Shows the series paths whose parent is this category id, and keeps the
                        // id as the label's tag.
                        nav.pathAdapter.setInfoList(nav.filterPathsByParent(path.getMyId(), nav.seriesPaths));
                        nav.categoryTextLayout.setVisibility(View.VISIBLE);
                        nav.seriesTextLayout.setVisibility(View.GONE);
                        nav.seasonTextLayout.setVisibility(View.GONE);
                        nav.txtCategory.setText(path.getName());
                        nav.txtCategory.setTag(path.getMyId());
                        // Clears the deeper labels so no series or season from an earlier visit
                        // stays on screen.
                        nav.txtSeries.setText("");
                        nav.txtSeason.setText("");
                        break;
                    case 1:
                        if (nav.seriesPathRecycler.getVisibility() == View.GONE) {
                            nav.seriesPathRecycler.setVisibility(View.VISIBLE);
                            nav.episodesRecycler.setVisibility(View.GONE);
                        }
                        // Lists the season paths under this series, leaving the category label as
                        // it was.
                        nav.pathAdapter.setInfoList(nav.filterPathsByParent(path.getMyId(), nav.seasonPaths));
                        nav.seriesTextLayout.setVisibility(View.VISIBLE);
                        nav.seasonTextLayout.setVisibility(View.GONE);
                        nav.txtSeries.setText(path.getName());
                        nav.txtSeries.setTag(path.getMyId());
                        nav.txtSeason.setText("");
                        break;
                    case 2:
                        // At the season level the path list is swapped for the file list and all
                        // three labels are shown.
                        nav.seriesPathRecycler.setVisibility(View.GONE);
                        nav.episodesRecycler.setVisibility(View.VISIBLE);
                        nav.categoryTextLayout.setVisibility(View.VISIBLE);
                        nav.seriesTextLayout.setVisibility(View.VISIBLE);
                        nav.seasonTextLayout.setVisibility(View.VISIBLE);
                        nav.txtSeason.setText(path.getName());
                        String dirPath = path.getMyPath();
                        // A new list replaces the previous one each time, so files from another
                        // season never carry over.
                        nav.pathList = new ArrayList<>();
                        File dir = new File(dirPath);
                        // A missing folder, one whose listFiles returns null, or an empty one
                        // leaves the list empty, which shows the no-downloads text below.
                        if (dir.exists()) {
                            File[] files = dir.listFiles();
                            if (files != null && files.length > 0) {
                                File[] arr = files;
                                int i = 0;
                                int length = arr.length;
                                while (i < length) {
                                    File item = arr[i];
                                    long size = item.length();
                                    // Skip empty files and unfinished downloads
                                    if (!FileUtils.isInvalidSize(size)) {
                                        String name = item.getName();
                                        // Files whose names contain download anywhere are left out
                                        // as well.
                                        if (!name.contains("download")) {
                                            String sizeStr = FileUtils.getFileSize(item.length());
                                            String path2 = item.getPath();
                                            DownloadedVideo entry = new DownloadedVideo(item.getName(), path2, "", sizeStr);
                                            nav.pathList.add(entry);
                                        }
                                    }
                                    i++;
                                }
                            }
                        }
                        ArrayList pathList = nav.pathList;
                        DownloadedVideosAdapter adapter2 = nav.episodeAdapter;
                        // infoList is a class field, not one of adapter2, so every
                        // DownloadedVideosAdapter shares this list; notifyDataSetChanged then
                        // redraws this fragment's adapter.
                        DownloadedVideosAdapter.infoList = pathList;
                        adapter2.notifyDataSetChanged();
                        if (nav.pathList.isEmpty()) {
                            nav.txtNoDownloaded.setVisibility(View.VISIBLE);
                        } else {
                            nav.txtNoDownloaded.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            }
            case 12: {
                SettingActivity activity = (SettingActivity) target;
                int[] choice = (int[]) payload;
                String tag;
                View imgViewer = activity.imageDialog.findViewById(R.id.btnChange);
                // The image address comes from the tag of the change button; the tag must be set,
                // or toString throws.
                tag = imgViewer.getTag().toString();
                // choice[0] equal to 1 saves the image under lightImage; any other value,
                // including 0, saves it under darkImage.
                if (choice[0] == 1) {
                    activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                            .edit()
                            .putString("lightImage", tag)
                            .apply();
                    // Loaded into Glide's cache only; the screen shows it when it next draws.
                    Glide.with(activity).load(tag).placeholder(R.drawable.noposter).preload();
                } else {
                    activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
                            .edit()
                            .putString("darkImage", tag)
                            .apply();
                    Glide.with(activity).load(tag).placeholder(R.drawable.noposter).preload();
                }
                Dialog dialog = activity.imageDialog;
                dialog.dismiss();
                break;
            }
            case 13: {
                SettingActivity activity = (SettingActivity) target;
                // The text is read from the field at click time.
                String value = ((EditText) payload).getText().toString();
                PrefsHolder.getInstance(activity).setEditValue(value);
                PrefsHolder stylePrefs = PrefsHolder.getInstance(activity);
                String loadingStyle = activity.loadingStyle;
                // A fresh editor is opened on the holder's preferences and stored in its shared
                // editor field before writing.
                stylePrefs.editor = stylePrefs.preferences.edit();
                // A null or blank loadingStyle is not written, so the stored style stays as it
                // was.
                if (loadingStyle != null && !loadingStyle.equalsIgnoreCase("")) {
                    stylePrefs.editor.putString("loadingStyle", loadingStyle);
                }
                stylePrefs.editor.apply();
                PrefsHolder.getInstance(activity).setSubtitleStyle(activity.subtitleStyle);
                PrefsHolder debugPrefs = PrefsHolder.getInstance(activity);
                // hasChanges is what gets saved as the player debug overlay setting.
                boolean debug = activity.hasChanges;
                debugPrefs.editor = debugPrefs.preferences.edit();
                debugPrefs.editor.putBoolean("playerDebugOverlay", debug);
                debugPrefs.editor.apply();

                // selectedSpinnerValue must not be null. Each listed name maps to a locale code
                // that setLocale applies before restartActivity reloads the screen; e.g. Spanish
                // gives es. An unmatched name leaves the locale alone and does not restart.
                String language = activity.selectedSpinnerValue;
                if (language.equals("English")) {
                    SettingActivity.setLocale(activity, "en");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Polish")) {
                    SettingActivity.setLocale(activity, "pl");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Portuguese")) {
                    SettingActivity.setLocale(activity, "pt");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Turkish")) {
                    SettingActivity.setLocale(activity, "tr");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Croatian")) {
                    SettingActivity.setLocale(activity, "hr");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Spanish")) {
                    SettingActivity.setLocale(activity, "es");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Arabic")) {
                    SettingActivity.setLocale(activity, "ar");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("French")) {
                    SettingActivity.setLocale(activity, "fr");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("German")) {
                    SettingActivity.setLocale(activity, "de");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Italian")) {
                    SettingActivity.setLocale(activity, "it");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Romanian")) {
                    SettingActivity.setLocale(activity, "ro");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Hungary")) {
                    SettingActivity.setLocale(activity, "hu");
                    SettingActivity.restartActivity(activity);
                } else if (language.equals("Albanian")) {
                    SettingActivity.setLocale(activity, "sq");
                    SettingActivity.restartActivity(activity);
                }
                // The toast and dismiss run even after a restart call, since no branch returns
                // early.
                Toast.makeText(activity, activity.getString(R.string.settings_saved_successfully),
                        Toast.LENGTH_SHORT).show();
                activity.generalSettingsDialog.dismiss();
                break;
            }
            case 14: {
                SettingActivity activity = (SettingActivity) target;
                Dialog dialog = (Dialog) payload;
                // All five player choices are set to the same literal value, each through its own
                // setter.
                PrefsHolder.getInstance(activity).setLivePlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setMoviePlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setSeriesPlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setCatchupPlayer("Build-In Player");
                PrefsHolder.getInstance(activity).setRecordingPlayer("Build-In Player");
                Toast.makeText(activity, activity.getString(R.string.settings_reset_successfully),
                        Toast.LENGTH_SHORT).show();
                // Both the confirmation dialog passed as payload and the player selection dialog
                // are closed.
                dialog.dismiss();
                activity.playerSelectionDialog.dismiss();
                break;
            }
            default: {
                // The dialog is dismissed before the activity's callback runs.
                Dialog dialog = (Dialog) payload;
                dialog.dismiss();
                ((VpnConnectionActivity) target).onConfirmDialogClosed();
                break;
            }
        }
    }
}
