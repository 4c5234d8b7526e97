/*
 * Shows the newest series in a horizontal row that snaps to one card, with a dot carousel and a
 * position count kept on the snapped card. onViewCreated fills the row from AppState.AllData. When
 * that list is empty and not everything loads at once, it shows a spinner and posts a
 * DelayedDismissRunnable, which reloadLatest reposts every 500 ms until entries appear. Tapping
 * play opens SeasonActivity for that series. Favourite changes are copied to the matching entry in
 * the shared data.
 */
package com.galvilix.player.Fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Adapter.LatestSeriesAdapter;
import com.galvilix.player.Adapter.ViewPagerDotsAdapter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppPrefs;
import unnamed.AppSettings;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import unnamed.DelayedDismissRunnable;
import unnamed.AppState;
import com.yarolegovich.discretescrollview.transform.Pivot;

import com.yarolegovich.discretescrollview.DSVOrientation;
import unnamed.ScrollPositionListener;
import unnamed.SettingsProvider;

/**
 * Home carousel page for the newest series, backed by
 * AppState.AllData.getLatestSeriesStreamsGetterSetters().
 */
public class LatestSeriesFragment extends Fragment implements LatestSeriesAdapter.LatestSeriesClickListener {
    public DiscreteScrollView pickerView;
    public ViewPagerDotsAdapter adapter;
    public LatestSeriesAdapter seriesAdapter;
    public ConstraintLayout mainLayout;
    public TextView recordCountText;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SharedPreferences prefs;
    /**
     * Rebuilt in updateRecordCount with one entry per series.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Replaced by reference in onViewCreated and reloadLatest, never changed in place.
     */
    public ArrayList<SeriesStreamsGetterSetter> series = new ArrayList<>();
    /**
     * Set only by onPageShown. The play callback uses its own position argument instead.
     */
    public int currentIndex = 0;
    /**
     * Exists only while a retry for the latest list is pending. When it is null, reloadLatest
     * stops.
     */
    public Handler handler;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs = AppPrefs.getInstance(requireContext()).prefs;
        prefs.getString("username", "");
        prefs.getString("password", "");

        recordCountText = view.findViewById(R.id.txtPageCount);
        recyclerView = view.findViewById(R.id.lsRecycler);
        progressBar = view.findViewById(R.id.progressBar);
        mainLayout = view.findViewById(R.id.main_layout);

        // Any value other than "default" is treated as an image file path for the background.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        pickerView = view.findViewById(R.id.picker);
        // Stored in a static dashboard field so that activity can reach this carousel.
        NewDashboardActivity.thirdPageScroller = pickerView;
        pickerView.setOrientation(DSVOrientation.HORIZONTAL);
        pickerView.setSlideOnFling(true);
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

        // Starts on the empty list. The entries arrive later through the static
        // ViewPagerDotsAdapter.infoList.
        adapter = new ViewPagerDotsAdapter(requireContext(), selectedPositions, 0);
        pickerView.setAdapter(adapter);

        // Built with the initial empty series list, and repointed once data is loaded.
        seriesAdapter = new LatestSeriesAdapter(requireContext(), series, this);
        recyclerView.setAdapter(seriesAdapter);
        recyclerView.setItemViewCacheSize(4);

        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        // Snapping keeps one card centred. ScrollPositionListener gets this fragment and 7, where
        // the movie page passes 6.
        recyclerView.addOnScrollListener(new ScrollPositionListener(7, this));

        // AppState.AllData and its list must not be null here, since neither is checked; a
        // non-empty list is cast to ArrayList.
        if (AppState.AllData.getLatestSeriesStreamsGetterSetters().isEmpty()) {
            series = new ArrayList<>();
        } else {
            series = (ArrayList<SeriesStreamsGetterSetter>) AppState.AllData.getLatestSeriesStreamsGetterSetters();
        }

        // The adapter reads its own items, so they are repointed at the newly loaded list.
        seriesAdapter.infoList = series;
        seriesAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);

        // With series present, the count starts at 1 and the first dot is tinted. With none, the
        // load-all-at-once setting chooses between a spinner with a retry and the zero-records
        // text.
        if (series.size() > 0) {
            updateRecordCount();
            adapter.changeItemTint(0);
        } else {
            SettingsProvider dataProvider = AppSettings.Companion;
            if (!dataProvider.getInstance(requireContext()).isLoadAllAtOnce()) {
                progressBar.setVisibility(View.VISIBLE);
                recordCountText.setVisibility(View.GONE);

                handler = new Handler(Looper.getMainLooper());
                // DelayedDismissRunnable gets 3 and this fragment, where the movie page passes 2.
                handler.postDelayed(new DelayedDismissRunnable(3, this), 500L);
            } else {
                recordCountText.setText(getString(R.string.records_zero));
                recordCountText.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latest_series, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is null until onViewCreated has run. After that, each return to the page
        // redraws all rows, picking up changes made meanwhile to the shared items.
        if (this.seriesAdapter != null) {
            this.seriesAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onFavChanged(int index, boolean fave) {
        // The flag is set on the shown item and also on the entry in AppState.AllData with the
        // same series id.
        series.get(index).setFave(fave);

        int seriesId = series.get(index).getSeries_id();

        SeriesStreamsGetterSetter match = null;

        // If the shared list is null, this throws a NullPointerException with the message
        // "streams". The first entry with the id gets the flag; if there is none, only the shown
        // item changes.
        List<SeriesStreamsGetterSetter> list = AppState.AllData.getLatestSeriesStreamsGetterSetters();
        Objects.requireNonNull(list, "streams");

        List<SeriesStreamsGetterSetter> list2 = list;
        for (SeriesStreamsGetterSetter streamsItem : list2) {
            if (streamsItem.getSeries_id() == seriesId) {
                match = streamsItem;

                break;
            }
        }

        if (match != null)
            match.setFave(fave);

        seriesAdapter.notifyDataSetChanged();
    }

    /** Play on a series opens its seasons and episodes. */
    @Override
    public void onLatestPlayClick(int pos) {
        // Passes the series id, category id, name and cover to SeasonActivity. No download check
        // runs here, unlike the movie page.
        SeriesStreamsGetterSetter item = series.get(pos);
        Intent intent = new Intent(requireContext(), SeasonActivity.class);
        intent.putExtra("seriesID", item.getSeries_id());
        intent.putExtra("catId", item.getCategory_id());
        intent.putExtra("name", item.getName());
        intent.putExtra("cover", item.getCover());
        startActivity(intent);
    }

    /** On TV the shown card's play button takes the focus. */
    @Override
    public void requestMyFocus(CardView layout) {
        layout.setFocusableInTouchMode(true);
        layout.requestFocus();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateRecordCount() {
        // A fresh list each call, so the dot adapter's static list is replaced rather than
        // changed.
        this.selectedPositions = new ArrayList<>();

        // Fills the positions 0 to n minus 1. For example, three series give 0, 1 and 2.
        for (int i = 0; i < series.size(); i++) {
            this.selectedPositions.add(i);
        }

        // Formatted with 1 and series.size(), for example 1 and 5 for five series.
        String formatedText = getString(R.string.dashboard_records_format, 1, series.size());
        recordCountText.setText(formatedText);

        if (this.selectedPositions.size() == series.size()) {
            ViewPagerDotsAdapter.infoList = this.selectedPositions;
            adapter.notifyDataSetChanged();
        }

        recordCountText.setVisibility(View.VISIBLE);
    }

    /** The row snapped to another card: the count and the dot carousel follow it. */
    public void onPageShown(int position) {
        // Positions outside the list are ignored. Position 0 of 5 shows 1 and 5.
        if (position < 0 || position >= series.size()) {
            return;
        }
        currentIndex = position;
        recordCountText.setText(getString(R.string.dashboard_records_format, position + 1, series.size()));
        adapter.changeItemTint(position);
        // Jumps the dot carousel to the same position without the smooth animation.
        pickerView.scrollToPosition(position);
    }

    /** The latest list was still loading: shows it once it is there, else asks again later. */
    public void reloadLatest() {
        // Stops once the view is gone or no retry is active, since onDestroyView clears handler.
        if (!isAdded() || handler == null) {
            return;
        }
        // AllData must be set here. A null or empty list schedules another check in 500 ms.
        List<SeriesStreamsGetterSetter> latest = AppState.AllData.getLatestSeriesStreamsGetterSetters();
        if (latest == null || latest.isEmpty()) {
            handler.postDelayed(new DelayedDismissRunnable(3, this), 500L);
            return;
        }
        // Takes a copy, so later additions or removals in the shared list do not reach this page
        // until it reloads.
        series = new ArrayList<>(latest);
        seriesAdapter.infoList = series;
        seriesAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        updateRecordCount();
        adapter.changeItemTint(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears any pending retry, and the null ends the repeat in reloadLatest.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
