/*
 * Lists the video files downloaded into the app's Movies folder and opens, deletes or renames them
 * when DownloadedVideosAdapter reports a click. onViewCreated scans two folder levels below that
 * directory and turns each accepted file into a DownloadedVideo. When the file name is a numeric
 * id, the title comes from the movie catalogue. The result reaches the adapter through its static
 * list. A tap on a video opens the built-in PlayerActivity or an external player chosen by the
 * "movieValue" preference. Delete and rename open dialogs whose buttons are handled by listener
 * classes that receive this fragment.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Adapter.DownloadedVideosAdapter;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.DownloadedVideo;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ItemClickListener;
import unnamed.DialogBackKeyListener;
import unnamed.ConfirmDeleteListener;
import unnamed.MovieCatalogDb;
import unnamed.PrefsHolder;
import unnamed.ActivityClickListener2;
import unnamed.AppState;
import unnamed.DialogClickListener;
import unnamed.DatabaseHelper;
import com.galvilix.player.utility.FileUtils;

public class DownloadedMoviesFragment extends Fragment implements DownloadedVideosAdapter.OnVideoClick {

    public TextView txtNoDownloaded, txtTotalDownloaded;
    public CardView totalDownloadLayout;
    public RecyclerView moviesRecycler;
    public DownloadedVideosAdapter adapter;
    /**
     * Holds DownloadedVideo objects. A non-empty scan replaces it with a new list, after which
     * this field and the list given to the adapter's constructor are different objects.
     */
    public ArrayList movies = new ArrayList();
    /**
     * Refilled from DatabaseHelper.queryExternalPlayers each time a video is opened while an
     * external player is selected.
     */
    public ArrayList<AppInfo> movieApps = new ArrayList<>();
    /**
     * Replaced on each onRenameClick call, so only the latest rename dialog is held.
     */
    public Dialog renameDialog;


    public DownloadedMoviesFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onDeleteClick(String path, int position) {
        // The dialog fills 95% of each screen dimension, so 1920x1080 pixels gives 1824x1026.
        // Because setCancelable(false) is set, the back key and taps outside do not close it; only
        // its buttons can.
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

        // The path, list position and dialog go to ItemClickListener together with 0. The series
        // fragment passes 1 to the same class.
        submitBtn.setOnClickListener(new ItemClickListener(DownloadedMoviesFragment.this,path,position,deleteDialog, 0));

        closeBtn.setOnClickListener(new DialogClickListener(deleteDialog, 1));
    }

    @Override
    public final void onRenameClick(DownloadedVideo path, int position) {


        renameDialog = new Dialog(requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        renameDialog.setContentView(R.layout.dialog_rename_file);
        // The rename dialog takes 99% of the width and height and, unlike the delete dialog, stays
        // cancelable. Its key events go to DialogBackKeyListener.
        int width = (int)(getResources().getDisplayMetrics().widthPixels*0.99);
        int height = (int)(getResources().getDisplayMetrics().heightPixels*0.99);

        renameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        renameDialog.getWindow().setLayout(width, height);

        EditText edtFileName = renameDialog.findViewById(R.id.edtFileName);

        // Pre-filled with the stored title. For catalogue files this is the movie name rather than
        // the numeric file name.
        edtFileName.setText(path.getName());

        renameDialog.setOnKeyListener(new DialogBackKeyListener(0,this));

        // When AppState.isRunningOnTv is set, the name field is made focusable in touch mode and
        // given focus as soon as the dialog is built.
        if (AppState.isRunningOnTv){
            renameDialog.findViewById(R.id.edtFileName).setFocusableInTouchMode(true);
            renameDialog.findViewById(R.id.edtFileName).requestFocus();
        }

        renameDialog.findViewById(R.id.btnSubmit).setOnClickListener(new ConfirmDeleteListener(DownloadedMoviesFragment.this,path,position,0));

        renameDialog.findViewById(R.id.bt_close).setOnClickListener(new ActivityClickListener2(7, DownloadedMoviesFragment.this));

        renameDialog.show();
    }

    @Override
    public final void onVideoClick(String path) {
        // The "movieValue" preference names the player. An empty value, or "Build-In Player" in
        // any letter case, opens the built-in player. Any other value is compared exactly with the
        // names of the external player apps.
        if (PrefsHolder.getInstance(requireContext()).preferences.getString("movieValue", "") != null) {
            if (PrefsHolder.getInstance(requireContext()).preferences.getString("movieValue", "").equalsIgnoreCase("Build-In Player")||
                    PrefsHolder.getInstance(requireContext()).preferences.getString("movieValue", "").equals("")) {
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
                movieApps = new DatabaseHelper(requireContext()).queryExternalPlayers();
                // Every app whose name equals the preference starts its own view intent. If none
                // matches, nothing opens and no message is shown.
                for (int i = 0; i < movieApps.size(); i++) {
                    if (movieApps.get(i).getAppName().equals(PrefsHolder.getInstance(requireContext()).preferences.getString("movieValue", ""))) {
                        // The file is exposed through this app's FileProvider authority, which is
                        // the package name plus ".fileprovider". The target package is granted
                        // read and write access to that content URI before the intent starts.
                        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", new File(path));
                        requireContext().grantUriPermission(movieApps.get(i).getPkgName(), uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setPackage(movieApps.get(i).getPkgName());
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
        return inflater.inflate(R.layout.fragment_downloaded_movies, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DatabaseHelper dbHelper = new DatabaseHelper(getContext());

        txtNoDownloaded = view.findViewById(R.id.txtNoDownloaded);
        txtTotalDownloaded = view.findViewById(R.id.txtTotalDownloaded);
        totalDownloadLayout = view.findViewById(R.id.totalDownloadLayout);
        moviesRecycler = view.findViewById(R.id.moviesRecycler);

        // The adapter starts on the initial empty list. The rebuilt list reaches it later through
        // the static DownloadedVideosAdapter.infoList.
        adapter = new DownloadedVideosAdapter(getContext(), movies, this);
        moviesRecycler.setAdapter(adapter);

        File f = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/"+getString(R.string.app_name)+"/Movies");

        if (f.exists()){
            File[] downloadedMovies = f.listFiles();
            if (downloadedMovies!=null && downloadedMovies.length>0) {
                movies = new ArrayList();

                for (File file : downloadedMovies) {
                    File[] downloadedMovies01 = file.listFiles();
                    if (downloadedMovies01!=null && downloadedMovies01.length>0) {
                        for (File fileItem : downloadedMovies01) {
                            // Files that FileUtils.isInvalidSize rejects are skipped. So are names
                            // containing "download", and that check is case-sensitive.
                            if (!FileUtils.isInvalidSize(fileItem.length())) {
                                if (!fileItem.getName().contains("download")) {
                                    String filesize = FileUtils.getFileSize(fileItem.length());
                                    // Without a dot in the name the whole name is the title
                                    // and the extension is empty.
                                    int dot = fileItem.getName().lastIndexOf('.');
                                    String withoutExtension = dot >= 0 ? fileItem.getName().substring(0, dot) : fileItem.getName();
                                    String extension = dot >= 0 ? fileItem.getName().substring(dot + 1) : "";

                                    // A name of three or more digits is treated as a catalogue id.
                                    // "12345.mp4" looks up stream 12345 and shows its name, or
                                    // "12345" when the catalogue has no such stream. "12.mp4" has
                                    // only two digits, so it falls to the last branch with the
                                    // title "12". A digit string beyond int range makes parseInt
                                    // throw NumberFormatException, which this method does not
                                    // catch.
                                    if (withoutExtension.matches("[0-9]+") && withoutExtension.length() > 2) {
                                        int filterId = Integer.parseInt(withoutExtension);

                                        MovieStreamsGetterSetter movie = MovieCatalogDb.getInstance(requireContext()).getStreamById(filterId);

                                        String movieName = movie != null ? movie.getName() : String.valueOf(filterId);

                                        movies.add(new DownloadedVideo(movieName, fileItem.getPath(), extension, filesize));
                                    }else if (withoutExtension.contains(":")){

                                        // Colons in the title are shown as hyphens, so "Ep:1"
                                        // becomes "Ep-1". The stored file path is unchanged.
                                        String strName = withoutExtension.replace(":","-");
                                        movies.add(new DownloadedVideo(strName,fileItem.getPath(),extension, filesize));

                                    }else {
                                        movies.add(new DownloadedVideo(withoutExtension,fileItem.getPath(),extension, filesize));
                                    }
                                }
                            }
                        }
                    }
                }

                // A scan that keeps no files still reaches this point, so the count shows 0 and
                // the empty message is displayed.
                DownloadedVideosAdapter.infoList = movies;
                adapter.notifyDataSetChanged();
                txtTotalDownloaded.setText(String.valueOf(movies.size()));

                if (movies.size()==0){
                    txtNoDownloaded.setVisibility(View.VISIBLE);
                    totalDownloadLayout.setVisibility(View.GONE);
                }else {
                    txtNoDownloaded.setVisibility(View.GONE);
                    totalDownloadLayout.setVisibility(View.VISIBLE);
                }
            }else {
                // The Movies folder exists but has no entries, or listFiles returned null.
                txtNoDownloaded.setVisibility(View.VISIBLE);
                totalDownloadLayout.setVisibility(View.GONE);
            }
        }else {
            txtNoDownloaded.setVisibility(View.VISIBLE);
            totalDownloadLayout.setVisibility(View.GONE);
        }
    }
}
