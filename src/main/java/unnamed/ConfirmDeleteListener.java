/*
 * Handles clicks on rows and dialog buttons across several screens; kind picks the branch, and
 * owner and payload are cast to the types that branch expects. The branches rename a downloaded
 * movie or episode file, delete an in-progress download and lower the on-screen count, start an
 * episode download, open a live stream in a chosen app, open movie details, or delete a recording
 * file. Any kind outside 0 to 6 takes the recording branch. An owner or payload of the wrong type
 * fails with a ClassCastException at click time.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.Activities.RecordingActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Adapter.Episode2Adapter;
import com.galvilix.player.Fragments.DownloadedMoviesFragment;
import com.galvilix.player.Fragments.DownloadedSeriesFragment;
import com.galvilix.player.Fragments.DownloadingMoviesFragment;
import com.galvilix.player.Fragments.DownloadingSeriesFragment;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.DownloadedVideo;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter2;
import com.galvilix.player.GetterSetter.ModelStatus;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;

import java.io.File;
import java.util.ArrayList;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

public final class ConfirmDeleteListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    /**
     * Serves as a list index for kinds 0, 1, 5 and the default, as the value passed to the
     * download manager's delete for kinds 2 and 3, as an index into the static episode list for
     * kind 4, and as an intent extra for kind 6.
     */
    public final int position;
    public final int kind;

    public ConfirmDeleteListener(Object owner, int position, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Differs from the constructor above only in parameter order; both set the same four fields.
     */
    public ConfirmDeleteListener(Object owner, Object payload, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DownloadedMoviesFragment moviesFragment = (DownloadedMoviesFragment) this.owner;
                // The new base name comes from the rename dialog's text field. An empty name shows
                // a message and leaves the dialog open.
                String name = ((EditText) moviesFragment.renameDialog.findViewById(R.id.edtFileName)).getText().toString();
                if (name.isEmpty()) {
                    Toast.makeText(moviesFragment.requireContext(), moviesFragment.getString(R.string.download_please_enter_name), Toast.LENGTH_SHORT).show();
                } else {


                    // Colons become hyphens here, so Ep:1 is saved as Ep-1. The series branch
                    // below uses a space instead.
                    if (name.contains(":")) {
                        name = name.replace(":", "-");
                    }
                    DownloadedVideo video = (DownloadedVideo) this.payload;
                    // The directory is everything before the last slash of the old path. For
                    // example, /d/Movies/a.mp4 with extension mp4 and new name b gives the target
                    // /d/Movies/b.mp4, and the old extension is always kept.
                    String directory = video.getPath().substring(0, video.getPath().lastIndexOf('/'));
                    File file = new File(video.getPath());
                    StringBuilder sb = new StringBuilder();
                    sb.append(directory);
                    sb.append("/");
                    sb.append(name);
                    sb.append(".");
                    sb.append(video.getExtension());
                    File file2 = new File(sb.toString());
                    // The list entry is replaced only if the rename succeeds. The dialog closes
                    // either way, so a failed rename gives no message. Another file's name is
                    // refused, so that file is not overwritten; this file's own name in another
                    // case is not another file.
                    if ((!file2.exists() || file2.getName().equalsIgnoreCase(file.getName())) && file.renameTo(file2)) {
                        // The entry is rebuilt with the new name and path but the old extension
                        // and size, and stored at the same position. notifyDataSetChanged then
                        // redraws the whole list.
                        DownloadedVideo downloadedVideo = new DownloadedVideo(name, file2.getPath(), video.getExtension(), video.getFileSize());
                        moviesFragment.movies.set(this.position, downloadedVideo);
                        moviesFragment.adapter.notifyDataSetChanged();
                        Toast.makeText(moviesFragment.requireContext(), moviesFragment.getString(R.string.download_file_renamed), Toast.LENGTH_SHORT).show();
                    }
                    moviesFragment.renameDialog.dismiss();
                }
                return;
            case 1:
                DownloadedSeriesFragment seriesFragment = (DownloadedSeriesFragment) this.owner;
                String seriesName = ((EditText) seriesFragment.renameDialog.findViewById(R.id.edtFileName)).getText().toString();
                if (seriesName.isEmpty()) {
                    Toast.makeText(seriesFragment.requireContext(), seriesFragment.getString(R.string.download_please_enter_name), Toast.LENGTH_SHORT).show();
                } else {


                    if (seriesName.contains(":")) {
                        // Colons become spaces here, so S1:E2 is saved as S1 E2.
                        seriesName = seriesName.replace(":", " ");
                    }
                    DownloadedVideo video = (DownloadedVideo) this.payload;
                    // The target path is built the same way as in the movie branch: old directory,
                    // new name, a dot and the old extension.
                    String directory = video.getPath().substring(0, video.getPath().lastIndexOf('/'));
                    File file3 = new File(video.getPath());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(directory);
                    sb2.append("/");
                    sb2.append(seriesName);
                    sb2.append(".");
                    sb2.append(video.getExtension());
                    File file4 = new File(sb2.toString());
                    if ((!file4.exists() || file4.getName().equalsIgnoreCase(file3.getName())) && file3.renameTo(file4)) {
                        DownloadedVideo downloadedVideo2 = new DownloadedVideo(seriesName, file4.getPath(), video.getExtension(), video.getFileSize());
                        // Updates pathList and episodeAdapter, the series screen's list and
                        // adapter.
                        seriesFragment.pathList.set(this.position, downloadedVideo2);
                        seriesFragment.episodeAdapter.notifyDataSetChanged();
                        Toast.makeText(seriesFragment.requireContext(), seriesFragment.getString(R.string.download_file_renamed), Toast.LENGTH_SHORT).show();
                    }
                    seriesFragment.renameDialog.dismiss();
                }
                return;
            case 2:
                // The download is deleted before the counter text is parsed. If that text is not a
                // number, parseInt throws after the delete has already been issued.
                AppState.fetchInstance.delete(this.position);
                DownloadingMoviesFragment downloadingMovies = (DownloadingMoviesFragment) this.owner;
                // The count lives only in the text view: it is parsed, lowered by one and written
                // back, so 3 becomes 2. A count already at 0 is left unchanged, along with both
                // views' visibility. Reaching 0 shows the empty-state text and hides the counter
                // row.
                int movieCount = Integer.parseInt(downloadingMovies.totalDownloadingText.getText().toString());
                if (movieCount > 0) {
                    int i = movieCount - 1;
                    downloadingMovies.totalDownloadingText.setText(String.valueOf(i));
                    if (i == 0) {
                        downloadingMovies.noDownloadingText.setVisibility(View.VISIBLE);
                        downloadingMovies.totalDownloadingLayout.setVisibility(View.GONE);
                    } else {
                        downloadingMovies.totalDownloadingLayout.setVisibility(View.VISIBLE);
                        downloadingMovies.noDownloadingText.setVisibility(View.GONE);
                    }
                }
                ((Dialog) this.payload).dismiss();
                return;
            case 3:
                // Same steps as kind 2, applied to the series download screen.
                AppState.fetchInstance.delete(this.position);
                DownloadingSeriesFragment downloadingSeries = (DownloadingSeriesFragment) this.owner;
                int seriesCount = Integer.parseInt(downloadingSeries.totalDownloadingText.getText().toString());
                if (seriesCount > 0) {
                    int i2 = seriesCount - 1;
                    downloadingSeries.totalDownloadingText.setText(String.valueOf(i2));
                    if (i2 == 0) {
                        downloadingSeries.noDownloadingText.setVisibility(View.VISIBLE);
                        downloadingSeries.totalDownloadingLayout.setVisibility(View.GONE);
                    } else {
                        downloadingSeries.totalDownloadingLayout.setVisibility(View.VISIBLE);
                        downloadingSeries.noDownloadingText.setVisibility(View.GONE);
                    }
                }
                ((Dialog) this.payload).dismiss();
                return;
            case 4:
                Episode2Adapter seasonHelper = (Episode2Adapter) this.owner;
                // An isProviderValid value of "0" in the LPTV_PREF preferences shows the provider
                // dialog and starts nothing. A missing key reads as "1" and lets the download
                // proceed.
                if (seasonHelper.mContext.getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
                    seasonHelper.showUnknownProviderDialog();
                } else {
                    String baseUrl = AppSettings.Companion.getInstance(seasonHelper.mContext).getServerUrl();
                    String username = AppPrefs.getInstance(seasonHelper.mContext).prefs.getString("username", "");
                    String password = AppPrefs.getInstance(seasonHelper.mContext).prefs.getString("password", "");
                    // Builds serverUrl/series/username/password/ followed by the episode id, then
                    // numm appended with no separator, a dot and the container extension. For
                    // episode id 42 and extension mkv, the URL ends in /42, then numm, then .mkv.
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(baseUrl);
                    sb3.append("/series/");
                    sb3.append(username);
                    sb3.append("/");
                    sb3.append(password);
                    sb3.append("/");
                    // The episode fields are read from the static infoList at position, while the
                    // pending episode below is taken from payload.
                    sb3.append(((EpisodeGetterSetter2) Episode2Adapter.infoList.get(this.position)).getEpisodeID());
                    sb3.append(seasonHelper.numm);
                    sb3.append(".");
                    sb3.append(((EpisodeGetterSetter2) Episode2Adapter.infoList.get(this.position)).getContainer_extension());
                    String sb4 = sb3.toString();
                    SeasonActivity seasonActivity = (SeasonActivity) seasonHelper.mDownloadListener;
                    // The URL and episode are stored on the activity before getDownloads is called
                    // with a callback that is given this activity.
                    seasonActivity.pendingText = sb4;
                    seasonActivity.pendingEpisode = (EpisodeGetterSetter2) this.payload;
                    // The shared download manager is created on first use. That first call records
                    // the fragment manager and whether the device is a TV, enables logging and
                    // caps concurrent downloads at three. The first call and later calls pass
                    // different callbacks to getDownloads.
                    if (AppState.fetchInstance == null) {
                        AppState.mFragmentManager = seasonActivity.getSupportFragmentManager();
                        AppState.isRunningOnTv = AppState.isTvDevice(seasonActivity);
                        FetchConfiguration build = new FetchConfiguration.Builder(seasonActivity).enableLogging(true).setDownloadConcurrentLimit(3).build();
                        AppState.fetchInstance = Fetch.Impl.getInstance(build);
                        AppState.fetchInstance.getDownloads(new SubtitleCallback(21, seasonActivity));
                    } else {
                        AppState.fetchInstance.getDownloads(new ActionDispatcher(12, seasonActivity));
                    }
                }
                return;
            case 5:
                AppMenuAdapter menuAdapter = (AppMenuAdapter) this.owner;
                String username = AppPrefs.getInstance(menuAdapter.activity).prefs.getString("username", "");
                String password = AppPrefs.getInstance(menuAdapter.activity).prefs.getString("password", "");
                String baseUrl = AppSettings.Companion.getInstance(menuAdapter.activity).getServerUrl();
                // StreamFormat picks the URL form. ".m3u8" gives
                // serverUrl/live/username/password/spanCount.m3u8. "native", an unset value or
                // anything else gives serverUrl/username/password/spanCount. The result is kept in
                // the adapter's title field.
                String streamFormat = AppPrefs.getInstance(menuAdapter.activity).prefs.getString("StreamFormat", "");
                if (streamFormat.equals("native")) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(baseUrl);
                    sb5.append("/");
                    sb5.append(username);
                    sb5.append("/");
                    sb5.append(password);
                    sb5.append("/");
                    sb5.append(menuAdapter.spanCount);
                    menuAdapter.title = sb5.toString();
                } else if (streamFormat.equals(".m3u8")) {
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(baseUrl);
                    sb6.append("/live/");
                    sb6.append(username);
                    sb6.append("/");
                    sb6.append(password);
                    sb6.append("/");
                    sb6.append(menuAdapter.spanCount);
                    sb6.append(".m3u8");
                    menuAdapter.title = sb6.toString();
                } else {
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(baseUrl);
                    sb7.append("/");
                    sb7.append(username);
                    sb7.append("/");
                    sb7.append(password);
                    sb7.append("/");
                    sb7.append(menuAdapter.spanCount);
                    menuAdapter.title = sb7.toString();
                }
                menuAdapter.activity.grantUriPermission(((AppInfo) this.payload).getPkgName(), Uri.parse(menuAdapter.title), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage(((AppInfo) this.payload).getPkgName());
                intent.setDataAndType(Uri.parse(menuAdapter.title), "video/*");
                menuAdapter.activity.startActivity(intent);
                // Clicking the already selected row clears the selection to -1, and any other row
                // becomes selected. Either way the whole list is redrawn after the other app is
                // launched.
                if (menuAdapter.selectedPosition == this.position) {
                    menuAdapter.selectedPosition = -1;
                    menuAdapter.notifyDataSetChanged();
                    return;
                }
                menuAdapter.selectedPosition = this.position;
                menuAdapter.notifyDataSetChanged();
                return;
            case 6:
                MovieLoader movieLoader = (MovieLoader) this.owner;
                // Opens the detail screen with the clicked position and the movie's stream id as
                // extras.
                Intent intent2 = new Intent(movieLoader.activity, MovieDetailActivity.class);
                intent2.putExtra("position", this.position);
                intent2.putExtra("streamID", ((MovieStreamsGetterSetter) this.payload).getStream_id());
                movieLoader.activity.startActivity(intent2);
                return;
            default:
                ((Dialog) this.payload).dismiss();
                // The dialog is dismissed first, so it closes even when the index is out of range
                // or the file delete fails.
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.owner;
                int i2 = this.position;
                // An index outside the current list does nothing beyond closing the dialog.
                if (i2 < 0 || i2 >= ((ArrayList) adapter.items).size()) {
                    adapter.getClass();
                } else {
                    ModelStatus model = (ModelStatus) ((ArrayList) adapter.items).get(i2);
                    File file5 = new File(model.getFull_path());
                    // A file that no longer exists counts as deleted, so its row is still removed.
                    // Only a failed delete of an existing file keeps the row and shows the failure
                    // message.
                    if (!file5.exists() || file5.delete()) {
                        ((ArrayList) adapter.items).remove(i2);
                        adapter.notifyItemRemoved(i2);
                        // Rows after the removed one shift down by one, so every position from i2
                        // to the new end is rebound. For example, removing index 2 of 5 rebinds 2
                        // rows, new indices 2 and 3.
                        adapter.notifyItemRangeChanged(i2, ((ArrayList) adapter.items).size() - i2);
                        Toast.makeText(adapter.context, R.string.recording_deleted, Toast.LENGTH_SHORT).show();
                        DirectoryChooserFragment.OnFragmentInteractionListener listener = (DirectoryChooserFragment.OnFragmentInteractionListener) adapter.listener;
                        if (listener != null) {
                            RecordingActivity activity = (RecordingActivity) listener;
                            // The empty state is judged from the activity's own recordings list,
                            // not the adapter's items. A null or empty list hides the recycler
                            // view and shows the empty-state container, and each view is
                            // null-checked first.
                            ArrayList arrayList = activity.recordings;
                            if (arrayList == null || arrayList.isEmpty()) {
                                View view = activity.recyclerView;
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                }
                                View view2 = activity.emptyStateContainer;
                                if (view2 != null) {
                                    view2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(adapter.context, R.string.recording_delete_failed, Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
