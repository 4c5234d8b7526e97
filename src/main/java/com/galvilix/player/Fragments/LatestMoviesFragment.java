/*
 * Shows the newest movies as a horizontal row of cards that snaps to one card, with a dot carousel
 * and a position count that follow the snapped card. onViewCreated reads the login and server
 * address, wires both lists, and fills the row from AppState.AllData. If that list is empty and
 * the settings do not load everything at once, it shows a spinner and posts a
 * DelayedDismissRunnable after 500 ms, and reloadLatest reposts it until entries appear. Play and
 * download taps store the card in currentIndex and query the shared download engine through
 * loadDownloads, whose MoviesLoadCallback receives the result. playStream starts the built-in
 * player or hands a stream URL to the chosen external app.
 */
package com.galvilix.player.Fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Adapter.LatestMoviesAdapter;
import com.galvilix.player.Adapter.ViewPagerDotsAdapter;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.AppSettings;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import unnamed.DatabaseHelper;
import unnamed.DelayedDismissRunnable;
import unnamed.DownloadClickListener;
import unnamed.FetchConfigHelper;
import unnamed.MoviesLoadCallback;
import com.yarolegovich.discretescrollview.transform.Pivot;

import unnamed.PrefsHolder;
import com.yarolegovich.discretescrollview.DSVOrientation;
import unnamed.ScrollPositionListener;
import unnamed.SettingsProvider;

/**
 * Home carousel page for the newest movies, backed by AppState.AllData; playback goes either to
 * the built-in player or to an external app picked in the settings.
 */
public class LatestMoviesFragment extends Fragment implements LatestMoviesAdapter.LatestMovieClickListener {
    /**
     * These are read from preferences and settings in onViewCreated. They go to the card adapter
     * and into every stream URL that playStream builds.
     */
    public String username, password, baseUrl;
    public DiscreteScrollView pickerView;
    public ViewPagerDotsAdapter adapter;
    public LatestMoviesAdapter movieAdapter;
    public ConstraintLayout mainLayout;
    public TextView recordCountText;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Set by showDownloadLimitDialog and kept on the fragment, where the DownloadClickListener
     * that receives the fragment can reach it.
     */
    public Dialog limitDialog;
    public SharedPreferences prefs;
    /**
     * Holds one entry per movie. updateRecordCount replaces it and hands it to the dot adapter.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Refilled from the database each time playStream takes the external-player path.
     */
    public ArrayList<AppInfo> appList = new ArrayList<>();
    /**
     * The list that the cards and the count follow. onViewCreated and reloadLatest replace the
     * reference rather than changing the contents.
     */
    public ArrayList<MovieStreamsGetterSetter> movies = new ArrayList<>();
    /**
     * The card that playStream acts on. It is set by the play and download callbacks and by
     * onPageShown.
     */
    public int currentIndex = 0;
    public final String streamSuffix = "";
    public int scrollPosition = 0;
    /**
     * Only created while waiting for the latest list. When it is null, reloadLatest returns at
     * once.
     */
    public Handler handler;


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs = AppPrefs.getInstance(requireContext()).prefs;
        // If no login is saved, these are empty, and the URL is still built from them.
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        SettingsProvider dataProvider = AppSettings.Companion;
        baseUrl = dataProvider.getInstance(requireContext()).getServerUrl();

        recordCountText = view.findViewById(R.id.txtPageCount);
        recyclerView = view.findViewById(R.id.lmRecycler);
        progressBar = view.findViewById(R.id.progressBar);
        mainLayout = view.findViewById(R.id.main_layout);

        // Any value other than "default" is used as a file path for the page background image.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        pickerView = view.findViewById(R.id.picker);
        // Stored in a static field on the dashboard activity so it can reach this carousel.
        NewDashboardActivity.secondPageScroller = pickerView;
        pickerView.setOrientation(DSVOrientation.HORIZONTAL);
        pickerView.setSlideOnFling(true);
        // Flings faster than the threshold move to the next item, and each move animates in 150
        // ms.
        pickerView.setSlideOnFlingThreshold(1000);
        pickerView.setItemTransitionTimeMillis(150);

        // Scaling transformer for the carousel items: 0.6 at the sides up to 1.0 in the centre,
        // pivoted at the bottom of each item.
        ScaleTransformer transformer = new ScaleTransformer.Builder()
                .setMinScale(0.6f)
                .setMaxScale(1.0f)
                .setPivotY(Pivot.Y.BOTTOM)
                .build();
        pickerView.setItemTransformer(transformer);

        // The dot adapter starts on the initial empty list. The real list reaches it through the
        // static ViewPagerDotsAdapter.infoList in updateRecordCount.
        adapter = new ViewPagerDotsAdapter(requireContext(), this.selectedPositions, 0);
        pickerView.setAdapter(adapter);

        // Built with the initial empty movies list, which is replaced below through the static
        // LatestMoviesAdapter.infoList.
        movieAdapter = new LatestMoviesAdapter(requireContext(), this.movies, this, username, password, baseUrl);
        recyclerView.setAdapter(movieAdapter);
        // Up to four off-screen cards are kept cached before they are recycled.
        recyclerView.setItemViewCacheSize(4);

        // Snapping makes the row settle on a single card. ScrollPositionListener receives this
        // fragment and 6, where the series page passes 7.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ScrollPositionListener(6, this));

        try {
            // The shared list is used only if AllData and the list exist and hold entries;
            // otherwise an empty list is used. The shared list itself is kept, not a copy. If it
            // is not an ArrayList, the cast throws, and the catch falls back to an empty list
            // after logging.
            this.movies = AppState.AllData != null && AppState.AllData.getLatestMovieStreamsGetterSetters() != null && !AppState.AllData.getLatestMovieStreamsGetterSetters().isEmpty()
                    ? (ArrayList<MovieStreamsGetterSetter>) AppState.AllData.getLatestMovieStreamsGetterSetters()
                    : new ArrayList<>();
        } catch (Exception e) {
            movies = new ArrayList<>();
            FetchConfigHelper.logError(e, new StringBuilder("Error loading movies: "), "LatestMoviesFragment");
        }

        // The adapter class's static list is pointed at the loaded movies before the refresh.
        LatestMoviesAdapter.infoList = movies;
        movieAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);

        // With movies present, the count starts at position 1 and the first dot is tinted.
        if (movies.size() > 0) {
            updateRecordCount();
            adapter.changeItemTint(0);
        } else {
            // When everything loads at once, an empty list is shown as zero records straight away.
            // Otherwise a spinner shows and a retry is posted for 500 ms later.
            if (!dataProvider.getInstance(requireContext()).isLoadAllAtOnce()) {
                progressBar.setVisibility(View.VISIBLE);
                recordCountText.setVisibility(View.GONE);

                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new DelayedDismissRunnable(2, this), 500L);
            } else {
                recordCountText.setText(getString(R.string.records_zero));
                recordCountText.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latest_movies, container, false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onFavChanged(int index, boolean fave) {
        // The flag is set both on the shown item and on the matching entry in AppState.AllData,
        // matched by stream id, so a change seen here stays when the list is reloaded.
        movies.get(index).setFave(fave);

        int streamId = movies.get(index).getStream_id();

        MovieStreamsGetterSetter match = null;

        // If the shared list is null, this throws a NullPointerException with the message
        // "streams". If no entry has the id, match stays null and only the shown item changes. The
        // loop stops at the first entry with a matching id.
        List<MovieStreamsGetterSetter> streams = AppState.AllData.getLatestMovieStreamsGetterSetters();
        Objects.requireNonNull(streams, "streams");
        for (MovieStreamsGetterSetter stream : streams) {
            if (stream.getStream_id() == streamId) {
                match = stream;
                break;
            }
        }

        if (match != null)
            match.setFave(fave);

        movieAdapter.notifyDataSetChanged();
    }

    @SuppressLint("QueryPermissionsNeeded")
    public void playStream() {
        // Nothing happens unless a player name is stored under "movieValue". The same preference
        // is read again for each comparison below.
        if (PrefsHolder.getInstance(requireContext()).preferences.getString("movieValue", "") != null && !PrefsHolder.getInstance(requireContext()).preferences.getString("movieValue", "").equals("")) {
            // The URL is built from baseUrl, then "movie", the user name and the password, then
            // the stream id followed by streamSuffix, a dot and the container extension, all for
            // the card at currentIndex.
            String movieUrl = baseUrl + "/movie/" + username + "/" + password + "/" + movies.get(currentIndex).getStream_id() + streamSuffix + "." + movies.get(currentIndex).getContainer_extension();

            // This name check ignores case, while the external-player loop below compares names
            // exactly.
            if (PrefsHolder.getInstance(requireContext()).preferences.getString("movieValue", "").equalsIgnoreCase("Build-In Player")) {
                // A broadcast with the action closeNoInternetActivity goes out before the player
                // starts.
                Intent intent = new Intent("closeNoInternetActivity");
                requireActivity().sendBroadcast(intent);

                Intent movieIntent = new Intent(requireContext(), PlayerActivity.class);
                // PlayerActivity receives the stream id and name, plus position as the index into
                // this fragment's movies list.
                movieIntent.putExtra("id", movies.get(currentIndex).getStream_id());
                movieIntent.putExtra("name", movies.get(currentIndex).getName());
                movieIntent.putExtra("position", currentIndex);
                movieIntent.putExtra("isLive", false);
                movieIntent.putExtra("LiveCheck", "Nothing");
                movieIntent.putExtra("type", "latestMovie");

                startActivity(movieIntent);
            } else {
                // Hand the stream URL to the external player chosen in the settings
                appList = new DatabaseHelper(requireContext()).queryExternalPlayers();
                for (int i = 0; i < appList.size(); i++) {
                    if (appList.get(i).getAppName().equals(PrefsHolder.getInstance(requireContext()).preferences.getString("movieValue", ""))) {
                        // Read and write access to the stream URI is granted to that package
                        // before the VIEW intent goes out.
                        requireContext()
                                .grantUriPermission(appList.get(i).getPkgName(), Uri.parse(movieUrl), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        // setFlags replaces every flag added before it, so the intent carries only
                        // FLAG_ACTIVITY_NO_HISTORY. Access comes from the grantUriPermission call
                        // above.
                        Intent intent = new Intent().setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setPackage(appList.get(i).getPkgName()).setDataAndType(Uri.parse(movieUrl), "video/*").setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /** Play goes through the download list: one connection cannot stream while downloading. */
    @Override
    public void onLatestPlayClick(int position) {
        currentIndex = position;
        // The false here is the only difference from the download tap, which passes true.
        loadDownloads(false);
    }

    /** Download goes through the download list first, then asks the download question. */
    @Override
    public void onLatestDownloadClick(int pos) {
        currentIndex = pos;
        loadDownloads(true);
    }

    /** On TV the shown card's play button takes the focus. */
    @Override
    public void requestMyFocus(CardView latestCardView) {
        latestCardView.setFocusableInTouchMode(true);
        latestCardView.requestFocus();
    }

    /**
     * The flag is handed to MoviesLoadCallback unchanged: onLatestPlayClick passes false and
     * onLatestDownloadClick passes true.
     */
    public void loadDownloads(boolean isSearch) {
        // Creates the shared engine if no screen has done so yet. The callback gets 0 on this path
        // and 1 when the engine already existed.
        if (AppState.fetchInstance == null) {
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(requireContext())
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L
            );

            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            AppState.fetchInstance.getDownloads(new MoviesLoadCallback(this, isSearch, 0));
        } else {
            AppState.fetchInstance.getDownloads(new MoviesLoadCallback(this, isSearch, 1));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateRecordCount() {
        // A new list is built each time, so the dot adapter's static list is replaced rather than
        // changed in place.
        this.selectedPositions = new ArrayList<>();

        // Formatted with 1 and movies.size(), for example 1 and 12 for twelve movies. onPageShown
        // later formats the position plus one.
        String formatedText = getString(R.string.dashboard_records_format, 1, movies.size());
        recordCountText.setText(formatedText);

        // Adds one 0 per movie, so the dot list holds as many entries as there are cards.
        for (int i = 0; i < movies.size(); i++) {
            this.selectedPositions.add(0);
        }

        if (this.selectedPositions.size() == movies.size()) {
            ViewPagerDotsAdapter.infoList = this.selectedPositions;
            adapter.notifyDataSetChanged();
        }

        recordCountText.setVisibility(View.VISIBLE);
    }

    /**
     * Static and given the fragment explicitly. The dialog is stored in fragment.limitDialog and
     * sized to 95% of the screen.
     */
    public static void showDownloadLimitDialog(LatestMoviesFragment fragment) {
        // The download location is read from LPTV_PREF, defaulting to "phone", and only the yes
        // listener receives it.
        String path = fragment.requireActivity().getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("path", "phone");
        fragment.limitDialog = new Dialog(fragment.requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        fragment.limitDialog.setContentView(R.layout.alert_download_limit);

        int width = (int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (fragment.getResources().getDisplayMetrics().heightPixels * 0.95);

        fragment.limitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        fragment.limitDialog.getWindow().setLayout(width, height);
        fragment.limitDialog.setCancelable(false);

        Button btnYes = fragment.limitDialog.findViewById(R.id.btn_yes);
        Button btnNo = fragment.limitDialog.findViewById(R.id.btn_no);
        fragment.limitDialog.show();

        btnYes.setOnClickListener(new DownloadClickListener(fragment, path));
        btnNo.setOnClickListener(new DownloadClickListener(fragment));
    }

    /** The row snapped to another card: the count and the dot carousel follow it. */
    public void onPageShown(int position) {
        // Positions outside 0 to size minus 1 are ignored, so an empty list never reaches the
        // dots. For example, position 2 of 10 shows 3 and 10.
        if (position < 0 || position >= movies.size()) {
            return;
        }
        currentIndex = position;
        recordCountText.setText(getString(R.string.dashboard_records_format, position + 1, movies.size()));
        adapter.changeItemTint(position);
        // scrollToPosition moves the dot carousel without the smooth animation.
        pickerView.scrollToPosition(position);
    }

    /** The latest list was still loading: shows it once it is there, else asks again later. */
    public void reloadLatest() {
        // Stops the repeat once the view is gone: onDestroyView clears handler, and a fragment
        // that is not added cannot use its views.
        if (!isAdded() || handler == null) {
            return;
        }
        // AllData must be set by now. A null or empty list reposts the same runnable for another
        // 500 ms.
        List<MovieStreamsGetterSetter> latest = AppState.AllData.getLatestMovieStreamsGetterSetters();
        if (latest == null || latest.isEmpty()) {
            handler.postDelayed(new DelayedDismissRunnable(2, this), 500L);
            return;
        }
        // Unlike onViewCreated, this takes a copy, so later additions or removals in the shared
        // list do not show here.
        movies = new ArrayList<>(latest);
        LatestMoviesAdapter.infoList = movies;
        movieAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        updateRecordCount();
        adapter.changeItemTint(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops any pending retry, and the null makes a later reloadLatest call return at once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The TV flag is refreshed every time the page comes back.
        AppState.isRunningOnTv = AppState.isTvDevice(requireActivity());

        // If no engine exists yet, one is built here with the plain builder, without
        // FetchConfigHelper, and without a download query or listener.
        if (AppState.fetchInstance == null) {
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(requireContext())
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
                    .build();

            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
        }
    }
}
