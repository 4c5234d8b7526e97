/*
 * Handles a click by running one of four actions chosen by eventType, then casts owner, payload
 * and extra to the types that action needs. Case 0 moves the selection in a filter list and
 * reports the chosen FilterItem to the hosting activity. Case 1 checks the three parental-password
 * fields and saves the new password. Case 2 selects a live category in the channel picker and
 * shows the stored streams, or asks the server for them. Any other value queues an episode
 * download, and isWithin keeps the target path inside the app's downloads folder.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Adapter.FilterItemsAdapter;
import com.galvilix.player.Fragments.ParentalControlSettingsFragment;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter2;
import com.galvilix.player.GetterSetter.FilterItem;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.fetch.fetch2.NetworkType;
import com.galvilix.player.fetch.fetch2.Priority;
import com.galvilix.player.fetch.fetch2.Request;
import com.galvilix.player.utility.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import com.galvilix.player.Activities.SingeltonVolley;

public final class PasswordSaveListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 and 2 have their own cases, and every other value,
     * including the 3 set by the SeasonActivity constructor, runs the default download branch.
     */
    public final int eventType;
    /**
     * Their types depend on eventType and are only checked by the casts in onClick, so a wrong
     * combination throws ClassCastException when clicked; for case 1, owner is the fragment,
     * payload the view holding the fields and extra the stored password.
     */
    public final Object owner, payload, extra;
    

    /**
     * General constructor used for cases 0 to 2; all four values are stored unchanged.
     */
    public PasswordSaveListener(Object owner, Object payload, int eventType, Object extra) {
        this.eventType = eventType;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (eventType) {

            case 0: {
                FilterItemsAdapter adapter = (FilterItemsAdapter) owner;
                // The old position is kept so its row can be redrawn as unselected after the new
                // position is stored.
                int previous = adapter.selection;
                adapter.selection = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) payload).getAdapterPosition();
                // Only a real earlier position is redrawn; -1 (RecyclerView.NO_POSITION) means
                // nothing was selected, and the second test skips any other negative value.
                if (previous != -1) {
                    if (previous >= 0) {
                        adapter.notifyItemChanged(previous);
                    }
                }
                if (adapter.selection != -1) {
                    adapter.notifyItemChanged(adapter.selection);
                }
                FilterItem item = (FilterItem) extra;
                ((FeedbackListener) ((BaseActivity) adapter.mContext)).onFilterItemSelected(item);
                break;
            }

            case 1: {
                ParentalControlSettingsFragment fragment = (ParentalControlSettingsFragment) owner;
                View child1 = (View) payload;
                String prefs = ((EditText) child1.findViewById(R.id.tv_old_password)).getText().toString();
                String pwd = ((EditText) child1.findViewById(R.id.tv_new_password)).getText().toString();
                String cpwd = ((EditText) child1.findViewById(R.id.tv_confirm_password)).getText().toString();
                // The checks run in this order and stop at the first failure, so at most one toast
                // shows: empty old, empty new, empty confirm, wrong old, then new and confirm
                // differing.
                if (prefs.isEmpty()) {
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.parental_enter_old_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.isEmpty()) {
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.parental_enter_new_password), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cpwd.isEmpty()) {
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.error_validation_enter_confirm_password), Toast.LENGTH_SHORT).show();
                    return;
                }

                // extra is the password currently saved; if it is null, equals returns false and
                // the old-password error is shown.
                String pwd2 = (String) extra;

                if (!prefs.equals(pwd2)) {
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.parental_old_password_incorrect), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!pwd.equals(cpwd)) {
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.error_validation_password_mismatch), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new password is written under "parentalPassword" in LPTV_PREF; apply saves
                // it in the background, and the fields are cleared afterwards.
                SharedPreferences.Editor editor = fragment.requireActivity().getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit();
                editor.putString("parentalPassword", pwd);
                editor.apply();
                Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.parental_updated_successfully), Toast.LENGTH_SHORT).show();

                ((EditText) child1.findViewById(R.id.tv_old_password)).setText("");
                ((EditText) child1.findViewById(R.id.tv_new_password)).setText("");
                ((EditText) child1.findViewById(R.id.tv_confirm_password)).setText("");

                break;
            }

            case 2: {
                // A category row of the multi-screen channel chooser (ChannelPicker).
                ChannelPickerAdapter adapter = (ChannelPickerAdapter) owner;
                // Same selection swap as case 0, but here every value other than -1 is redrawn.
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = ((ChannelPickerAdapter.RowHolder) payload).getAdapterPosition();

                if (previous != -1) {
                    adapter.notifyItemChanged(previous);
                }
                if (adapter.selectedPosition != -1) {
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }

                ChannelPicker loader = adapter.picker;
                LiveCategoryGetterSetter cat = (LiveCategoryGetterSetter) extra;

                int id = cat.getCategory_id();
                cat.getCategory_name();

                // The search box is emptied before the chosen category's list is shown.
                if (loader.channelSearch != null) loader.channelSearch.setText("");

                // 1) Look up the streams already stored for this category
                List cached = PlaylistLoader.filterLiveStreams(loader.activity, loader.username, id);

                // The server is asked only when the id is positive and nothing is stored; every
                // other combination shows the stored list, even when it is empty.
                if (!(id > 0 && cached.isEmpty())) {
                    // For example, an id of 0 with nothing stored shows an empty list and sends no
                    // request.
                    PlaylistLoader.refreshChannelList(cached, loader.channels, loader.shownChannels, loader.channelAdapter, loader.emptyView);
                    return;
                }

                // 2) Nothing stored -> show progress and fetch from server
                if (loader.loader != null) loader.loader.setVisibility(View.VISIBLE);
                // The progress view replaces the empty view while the request is pending.
                if (loader.emptyView != null) loader.emptyView.setVisibility(View.GONE);

                // The task carries everything needed to fill the picker once the response or error
                // arrives.
                LiveStreamTask task = new LiveStreamTask(
                        loader.loader, loader.activity, loader.username,
                        id, loader.channels, loader.shownChannels, loader.channelAdapter, loader.emptyView);

                // For example, username "a b" is encoded as "a%20b", and the MAC parameter from
                // AppState is appended last.
                StringBuilder sb = new StringBuilder();
                sb.append(loader.serverUrl)
                        .append("/player_api.php?username=")
                        .append(Uri.encode(loader.username))
                        .append("&password=")
                        .append(Uri.encode(loader.password))
                        .append("&action=get_live_streams&category_id=")
                        .append(id)
                        .append(AppState.getMacAddressParam(loader.activity));

                // The same task is wrapped twice, once as the success listener and once as the
                // error listener.
                StringRequest req = new StringRequest(com.android.volley.Request.Method.GET, sb.toString(),
                        new VolleyCallback(task), new VolleyCallback(task));
                try {
                    SingeltonVolley.getInstance(loader.activity).addToRequestQueue(req);
                } catch (Exception ex) {
                    // If queuing throws, the task runs at once instead of waiting for a response.
                    task.run();
                }

                break;
            }

            default:
                SeasonActivity activity = (SeasonActivity) this.owner;
                // The limit dialog is closed before the limit is checked, so it goes away whether
                // or not the download starts.
                activity.downloadLimitDialog.dismiss();
                PrefsHolder prefsHolder = PrefsHolder.getInstance(activity);

                // For example, a count of 2 continues and a count of 3 shows the limit toast
                // instead.
                if (prefsHolder.recentDownloadCount() < 3) {
                    activity.loader.setVisibility(View.VISIBLE);
                    int catId = activity.catId;
                    List<SeriesCategoryGetterSetter> seriesCategories =
                            AppState.AllData.getSeriesCategoryGetterSetters(activity);
                    // If no category has this id, the id itself is used as the folder name, so
                    // catId 12 becomes "12".
                    SeriesCategoryGetterSetter matchingCategory = null;
                    for (SeriesCategoryGetterSetter seriesCategory : seriesCategories) {
                        if (seriesCategory.getCategory_id() == catId) {
                            matchingCategory = seriesCategory;
                            break;
                        }
                    }
                    String safeCatName = matchingCategory != null
                            ? matchingCategory.getCategory_name().toString()
                            : String.valueOf(catId);

                    try {
                        // The click handler pauses for one second here; an interruption is only
                        // printed, and the download goes on.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    String folderName = activity.getString(R.string.app_name);
                    String seriesTitle = activity.seriesName;
                    EpisodeGetterSetter2 ep = (EpisodeGetterSetter2) this.extra;

                    // For example, app name "App", category "Drama", series "Show" and season 2
                    // give "/App/Series/Drama/Show/S2".
                    String relativePath =
                            "/" + folderName +
                                    "/Series/" + safeCatName +
                                    "/" + seriesTitle +
                                    "/S" + ep.getSeason();

                    File baseDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String downloadDir = baseDir
                            + relativePath;

                    File dir = new File(downloadDir);
                    File baseFolder = new File(String.valueOf(baseDir));
                    // Both the folder and the episode file must resolve inside the downloads
                    // folder; a name containing ".." can move them out, and in that case the
                    // loader is hidden and nothing is queued.
                    if (!isWithin(baseFolder, dir) || !isWithin(baseFolder, new File(dir, String.valueOf(ep.getTitle())))) {
                        activity.loader.setVisibility(View.GONE);
                        break;
                    }

                    // make sure dir exists
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // payload holds the episode URL; surrounding spaces are trimmed before it is
                    // used.
                    String downloadLink = ((String) this.payload).trim();
                    String filePath = "file://" + downloadDir + "/" + ep.getTitle();
                    Request downloadRequest = new Request(downloadLink, filePath);
                    downloadRequest.setPriority(Priority.HIGH);
                    downloadRequest.setNetworkType(NetworkType.ALL);
                    // One Fetch instance is built on the first download and kept in AppState; the
                    // fragment manager and the TV flag are stored at the same moment.
                    if (AppState.fetchInstance == null) {
                        AppState.mFragmentManager = activity.getSupportFragmentManager();

                        AppState.isRunningOnTv = AppState.isTvDevice(activity);
                        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(activity)
                                .enableLogging(true)
                                .setDownloadConcurrentLimit(3)
                                .setProgressReportingInterval(1000L)
                                .build();
                        AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
                    }
                    // The time is recorded in PrefsHolder before the request is queued.
                    prefsHolder.recordDownload(System.currentTimeMillis());
                    // The same callback class handles both results and is told them apart by 0 and
                    // 1.
                    AppState.fetchInstance.enqueue(downloadRequest,
                            new DownloadResultCallback(activity, 0),
                            new DownloadResultCallback(activity, 1));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.msg_download_limit_reached), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Canonical paths resolve "." and ".." segments before comparing.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The added separator stops a sibling such as "/base2" from counting as inside
            // "/base".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return path.equals(basePath) || path.startsWith(prefix);
        } catch (IOException e) {
            // If a path cannot be resolved, it counts as outside, so the download is not queued.
            return false;
        }
    }

    // The second argument is not used.
    public PasswordSaveListener(SeasonActivity owner, String name, String payload, EpisodeGetterSetter2 extra) {
        // 3 has no case label, so this listener always takes the default download branch.
        this.eventType = 3;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }
}
