/*
 * Browses the video files downloaded into the app's Series folder as a tree of category, series,
 * season and episode, and lets the user play, rename or delete them. onViewCreated walks four
 * folder levels once. It builds flat lists of SeriesPath entries, each linked to the level above
 * by a parent id, and counts episode files for the total. Only the category list goes to
 * SeriesPathAdapter at first, and filterPathsByParent returns the entries below a given id. Path
 * taps and the breadcrumb labels are handed to listener classes that receive this fragment, while
 * episode taps use the "seriesValue" preference to pick a player.
 */
package com.galvilix.player.Fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Adapter.DownloadedVideosAdapter;
import com.galvilix.player.Adapter.SeriesPathAdapter;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.DownloadedVideo;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesPath;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.ItemClickListener;
import unnamed.DialogBackKeyListener;
import unnamed.ConfirmDeleteListener;
import unnamed.SeriesClickListener;
import unnamed.ActionClickListener;
import unnamed.SeriesDialogClickListener;
import unnamed.PrefsHolder;
import unnamed.AppState;
import unnamed.DialogClickListener;
import unnamed.DatabaseHelper;

public class DownloadedSeriesFragment extends Fragment implements DownloadedVideosAdapter.OnVideoClick, SeriesPathAdapter.OnPathClick {
        /**
         * seriesPathRecycler shows folder entries through SeriesPathAdapter; episodesRecycler
         * shows files through DownloadedVideosAdapter.
         */
        public RecyclerView seriesPathRecycler, episodesRecycler;
    public TextView txtNoDownloaded;
    public TextView txtTotalDownloaded;
    public LinearLayout pathLayout;
    /**
     * These are the breadcrumb labels. txtAll, txtCategory and txtSeries get SeriesClickListener
     * handlers at the end of onViewCreated, and txtSeason gets none there.
     */
    public TextView txtAll;
    public TextView txtCategory;
    public TextView txtSeries;
    public TextView txtSeason;
    public LinearLayout categoryTextLayout;
    public LinearLayout seriesTextLayout;
    public LinearLayout seasonTextLayout;
    public SeriesPathAdapter pathAdapter;
    public DownloadedVideosAdapter episodeAdapter;
    public CardView totalDownloadLayout;
    public ArrayList<DownloadedVideo> pathList = new ArrayList<>();
    /**
     * Holds the level 0 entries and is replaced by a new list on each scan. seriesPaths and
     * seasonPaths are final, so they are cleared instead and keep their identity.
     */
    public ArrayList<SeriesPath> categoryPaths = new ArrayList<>();
    public final ArrayList<SeriesPath> seriesPaths = new ArrayList<>();
    public final ArrayList<SeriesPath> seasonPaths = new ArrayList<>();
    public Dialog renameDialog;

    @Override
    public final void onDeleteClick(String path, int position) {

        // Uses the same 95% dialog as the movie list, which cannot be cancelled. ItemClickListener
        // receives 1 here, and the no button gets a DialogClickListener with 4.
        Dialog deleteDialog = new Dialog(requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        deleteDialog.setContentView(R.layout.playera_add_alert_box);
        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.95);
        int height = (int)(getResources().getDisplayMetrics().heightPixels*0.95);

        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        deleteDialog.getWindow().setLayout(width, height);
        deleteDialog.setCancelable(false);

        TextView textView=deleteDialog.findViewById(R.id.tv_description);
        textView.setText(getResources().getString(R.string.delete_query));
        Button submitBtn=deleteDialog.findViewById(R.id.btn_yes);
        Button closeBtn=deleteDialog.findViewById(R.id.btn_no);

        deleteDialog.show();

        submitBtn.setOnClickListener(new ItemClickListener(DownloadedSeriesFragment.this,path,position,deleteDialog, 1));

        closeBtn.setOnClickListener(new DialogClickListener(deleteDialog, 4));
    }

    @Override
    public final void onRenameClick(DownloadedVideo path, int position) {

        // Covers 99% of the screen, stays cancelable and is pre-filled with the entry's name.
        // ConfirmDeleteListener receives 1 here, where the movie list passes 0.
        renameDialog = new Dialog(requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        renameDialog.setContentView(R.layout.dialog_rename_file);
        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.99);
        int height = (int)(getResources().getDisplayMetrics().heightPixels*0.99);

        renameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        renameDialog.getWindow().setLayout(width, height);

        EditText edtFileName = renameDialog.findViewById(R.id.edtFileName);

        edtFileName.setText(path.getName());

        renameDialog.setOnKeyListener(new DialogBackKeyListener(1,this));

        if (AppState.isRunningOnTv){
            renameDialog.findViewById(R.id.edtFileName).setFocusableInTouchMode(true);
            renameDialog.findViewById(R.id.edtFileName).requestFocus();
        }

        renameDialog.findViewById(R.id.btnSubmit).setOnClickListener(new ConfirmDeleteListener(DownloadedSeriesFragment.this,path,position,1));

        renameDialog.findViewById(R.id.bt_close).setOnClickListener(new SeriesClickListener(DownloadedSeriesFragment.this, 0));

        renameDialog.show();
    }

    @Override
    public final void onVideoClick(String path) {
        // The "seriesValue" preference picks the player. An empty value, or "Build-In Player" in
        // any letter case, opens PlayerActivity with type "downloaded". Any other value must
        // exactly equal an external player's app name.
        if (PrefsHolder.getInstance(requireContext()).preferences.getString("seriesValue", "") != null) {
            if (PrefsHolder.getInstance(requireContext()).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player") ||
                    PrefsHolder.getInstance(requireContext()).preferences.getString("seriesValue", "").equals("")) {
                Intent broadcastIntent = new Intent("closeNoInternetActivity");
                requireContext().sendBroadcast(broadcastIntent);
                Intent intent = new Intent(requireContext(), PlayerActivity.class);
                intent.putExtra("id", 0);
                intent.putExtra("name", path);
                intent.putExtra("position", 0);
                intent.putExtra("isLive", false);
                intent.putExtra("LiveCheck", "Nothing");
                intent.putExtra("type", "downloaded");
                startActivity(intent);
            } else {
                ArrayList<AppInfo> arrayList = new DatabaseHelper(requireContext()).queryExternalPlayers();
                // Each matching app is granted read and write access to the FileProvider URI and
                // gets its own ACTION_VIEW intent. With no match, nothing opens.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getAppName().equals(PrefsHolder.getInstance(requireContext()).preferences.getString("seriesValue", ""))) {
                        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", new File(path));
                        requireContext().grantUriPermission(arrayList.get(i).getPkgName(), uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setPackage(arrayList.get(i).getPkgName());
                        intent.setDataAndType(uri, "video/*");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_downloaded_series, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DatabaseHelper dbHelper = new DatabaseHelper(requireContext());

        txtNoDownloaded = view.findViewById(R.id.txtNoDownloaded);
        txtTotalDownloaded = view.findViewById(R.id.txtTotalDownloaded);
        pathLayout = view.findViewById(R.id.pathLayout);
        totalDownloadLayout = view.findViewById(R.id.totalDownloadLayout);
        txtAll = view.findViewById(R.id.txtAll);
        txtCategory = view.findViewById(R.id.txtCategory);
        txtSeries = view.findViewById(R.id.txtSeries);
        txtSeason = view.findViewById(R.id.txtSeason);

        categoryTextLayout = view.findViewById(R.id.categoryTextLayout);
        seriesTextLayout = view.findViewById(R.id.seriesTextLayout);
        seasonTextLayout = view.findViewById(R.id.seasonTextLayout);

        seriesPathRecycler = view.findViewById(R.id.seriesPathRecycler);
        episodesRecycler = view.findViewById(R.id.episodesRecycler);

        // Both adapters start empty. The path adapter is filled by setInfoList after the scan, and
        // the episode adapter is not filled during onViewCreated.
        pathAdapter = new SeriesPathAdapter(requireContext(), new ArrayList<>(), this);
        seriesPathRecycler.setAdapter(pathAdapter);

        episodeAdapter = new DownloadedVideosAdapter(requireContext(), new ArrayList<>(), this);
        episodesRecycler.setAdapter(episodeAdapter);

        // Counts episode files across all seasons. It is shown as the download total even when the
        // scan finds nothing, in which case it stays 0.
        int fetchedPos = 0;

        // The expected layout is
        // Downloads/<app_name>/Series/<category>/<series>/<season>/<episode> under the app's
        // external files directory. Every entry at the first three levels is listed, plain files
        // included, because the scan never checks isDirectory.
        File f = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/"+getString(R.string.app_name)+"/Series");
        if (f.exists()){
            File[] downloadedSeries = f.listFiles();
            if (downloadedSeries!=null && downloadedSeries.length>0) {
                // categoryPaths gets a fresh list and the two final lists are cleared in place. A
                // second call to onViewCreated therefore does not append to the previous scan.
                categoryPaths = new ArrayList<>();
                seriesPaths.clear();
                seasonPaths.clear();

                for (File category : downloadedSeries) {
                    String categoryName = category.getName();

                    // First category with a matching name; an unmatched folder gets an id of its
                    // own below zero (-1, -2, ...), so its series are not mixed with another's
                    int categoryId = -1 - categoryPaths.size();
                    // Names are compared with Objects.equals, so case and spacing must match
                    // exactly.
                    for (SeriesCategoryGetterSetter seriesCategory : AppState.AllData.getSeriesCategoryGetterSetters(requireContext())) {
                        if (Objects.equals(seriesCategory.getCategory_name(), categoryName)) {
                            categoryId = seriesCategory.getCategory_id();
                            break;
                        }
                    }

                    // Level 0 entry. Categories have parent 0.
                    categoryPaths.add(new SeriesPath(categoryId,0,category.getPath(),category.getName(),0));

                    File[] oneSeries = category.listFiles();

                    if (oneSeries!=null && oneSeries.length>0) {
                        for (File series : oneSeries) {
                            String serieName = series.getName();

                            // First series with a matching name; an unmatched folder gets an
                            // id of its own below zero, as categories do
                            int seriesId = -1 - seriesPaths.size();
                            // seriesPaths is shared by all categories, so the fallback id counts
                            // every series scanned so far. If the third series overall is
                            // unmatched, it gets -3, whichever category it sits in. Two folders
                            // with the same series name in different categories get the same
                            // matched id.
                            for (SeriesStreamsGetterSetter seriesStream : AppState.AllData.getSeriesStreamsGetterSetters()) {
                                if (Objects.equals(seriesStream.getName(), serieName)) {
                                    seriesId = seriesStream.getSeries_id();
                                    break;
                                }
                            }

                            // Level 1 entry, whose parent is the category id.
                            seriesPaths.add(new SeriesPath(seriesId, categoryId, series.getPath(), series.getName(), 1));

                            File[] seasonList = series.listFiles();
                            if (seasonList!=null && seasonList.length>0) {
                                for (File season : seasonList) {

                                    // Season folders are named "S" followed by digits, e.g.
                                    // "S02" gives 2. A folder renamed to any other name gets -1
                                    // and is still listed.
                                    int seasonNumber;
                                    try {
                                        seasonNumber = Integer.parseInt(season.getName().replace("S", " ").trim());
                                    } catch (NumberFormatException e) {
                                        // Every season with a non-numeric name shares -1, so such
                                        // seasons are told apart only by their parent id and their
                                        // path.
                                        seasonNumber = -1;
                                    }

                                    // At level 2 the id is the season number, not a unique key.
                                    // Its parent is the series id, so seasons of two same-named
                                    // series in different categories end up under one parent.
                                    seasonPaths.add(new SeriesPath(seasonNumber,seriesId, season.getPath(), season.getName(), 2));

                                    File[] episodesList = season.listFiles();
                                    if (episodesList!=null && episodesList.length>0) {
                                        for (File episode : episodesList) {
                                            // Anything at the fourth level counts, folders
                                            // included, unless its name contains "download".
                                            if (!episode.getName().contains("download")) fetchedPos = fetchedPos + 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Only the top level goes to the adapter here. The deeper levels stay in
                // seriesPaths and seasonPaths.
                pathAdapter.setInfoList(categoryPaths);

                // This is always true when reached, since every listed entry adds one category.
                // The empty message therefore hides whenever Series has any entry, even if no
                // episode was counted.
                if (categoryPaths.size()>0){
                    txtAll.setVisibility(View.VISIBLE);
                    txtNoDownloaded.setVisibility(View.GONE);
                    totalDownloadLayout.setVisibility(View.VISIBLE);
                    pathLayout.setVisibility(View.VISIBLE);
                }
            }else {
                txtAll.setVisibility(View.GONE);
                txtNoDownloaded.setVisibility(View.VISIBLE);
                totalDownloadLayout.setVisibility(View.GONE);
                pathLayout.setVisibility(View.GONE);
            }
        }else {
            txtAll.setVisibility(View.GONE);
            txtNoDownloaded.setVisibility(View.VISIBLE);
            totalDownloadLayout.setVisibility(View.GONE);
            pathLayout.setVisibility(View.GONE);
        }

        // Runs on every branch, so the total reads 0 when Series is missing or empty.
        txtTotalDownloaded.setText(String.valueOf(fetchedPos));

        // The three breadcrumb labels share SeriesClickListener and are told apart by 1, 2 and 3.
        // The rename dialog's close button uses 0.
        txtAll.setOnClickListener(new SeriesClickListener(this, 1));
        txtCategory.setOnClickListener(new SeriesClickListener(this, 2));
        txtSeries.setOnClickListener(new SeriesClickListener(this, 3));
    }

    /** Opening a folder shows the level below it (series, seasons, then the episode files). */
    @Override
    public final void onPathClick(SeriesPath path) {
        new ActionClickListener(11, this, path).onClick(null);
    }

    @Override
    public final void onPathRenameClick(SeriesPath path, int position) {
        // Rename and delete of folder entries both go to SeriesDialogClickListener, with 0 for
        // rename and 1 for delete. The listener runs at once with a null view instead of being
        // attached to a button.
        new SeriesDialogClickListener(this, path, position, 0).onClick(null);
    }

    @Override
    public final void onPathDeleteClick(SeriesPath path, int position) {
        new SeriesDialogClickListener(this, path, position, 1).onClick(null);
    }

    /**
     * Returns the entries whose parentId equals parentId, keeping their order. For example, parent
     * -1 collects the series of the first unmatched category. It also toggles the empty message as a
     * side effect, so the message always reflects the last filter run.
     */
    public final ArrayList<SeriesPath> filterPathsByParent(int parentId, ArrayList<SeriesPath> totalPaths) {
        ArrayList<SeriesPath> filteredList = new ArrayList<>();

        // Iterate through the list and filter paths with matching parentId
        for (SeriesPath path : totalPaths) {
            // A plain int comparison over the whole list, so the cost grows with the number of
            // entries. An id of 0 selects the categories, since they are all stored with parent 0.
            if (path.getParentId() == parentId) {
                filteredList.add(path);
            }
        }

        // Check if the filtered list is empty
        if (filteredList.isEmpty()) {
            txtNoDownloaded.setVisibility(View.VISIBLE);
        } else {
            txtNoDownloaded.setVisibility(View.GONE);
        }

        return filteredList;
    }
}
