/*
 * Shows the series downloads that are in progress, in a one-column list backed by a
 * DownloadingVideosAdapter built with false. Row actions come back through the ActionListener
 * methods: pause, resume and retry forward the id to the shared engine in AppState.fetchInstance,
 * while delete opens a confirmation dialog first. onViewCreated creates that engine if no screen
 * has done so, then queries the downloads with a TypedHolder and registers fetchListener.
 * onDestroyView removes the listener again.
 */
package com.galvilix.player.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Adapter.DownloadingVideosAdapter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.ActionListener;

import unnamed.AppState;
import unnamed.TypedHolder;
import unnamed.ConfirmDeleteListener;
import unnamed.DialogClickListener;
import unnamed.DownloadsFetchListener;
import unnamed.FetchConfigHelper;

public class DownloadingSeriesFragment extends Fragment implements ActionListener {
    public DownloadingVideosAdapter adapter;
    public TextView totalDownloadingText, noDownloadingText;
    public CardView totalDownloadingLayout;
    /**
     * Built once per fragment with 1, so the same instance is added in onViewCreated and removed
     * in onDestroyView.
     */
    public final DownloadsFetchListener fetchListener = new DownloadsFetchListener(this, 1);

    @Override
    public void onDeleteDownload(int index) {
        // The confirmation dialog is rebuilt on each request and cannot be cancelled with back or
        // outside taps. It is left to the two button listeners, which both get the dialog.
        final Dialog getDetailsDialog = new Dialog(requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        getDetailsDialog.setContentView(R.layout.playera_add_alert_box);

        // The dialog takes 95% of each screen dimension, truncated to int. For example, a 720 x
        // 1280 screen gives 684 x 1216.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);

        // Clearing the window background leaves only the layout's own drawing visible.
        getDetailsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDetailsDialog.getWindow().setLayout(width, height);
        getDetailsDialog.setCancelable(false);

        TextView title = getDetailsDialog.findViewById(R.id.tv_description);
        title.setText(getResources().getString(R.string.delete_query));

        Button delete = getDetailsDialog.findViewById(R.id.btn_yes);
        Button Cancel = getDetailsDialog.findViewById(R.id.btn_no);
        // The dialog is shown before the listeners are set. No tap can be handled until this
        // method has returned, so none is lost.
        getDetailsDialog.show();

        // The delete listener receives the fragment, the row index and the dialog, with 3 as its
        // last argument, where the movie screen uses 2. Cancel uses 6 here against 5 on the movie
        // screen.
        delete.setOnClickListener(new ConfirmDeleteListener(this, index, getDetailsDialog, 3));
        Cancel.setOnClickListener(new DialogClickListener(getDetailsDialog, 6));
    }

    @Override
    public void onRetryDownload(int reqId) {
        // Needs AppState.fetchInstance to be set; onViewCreated ensures it before any row can call this.
        AppState.fetchInstance.retry(reqId);
    }

    @Override
    public void onPauseDownload(int reqId) {
        // The id is passed on unchanged, and nothing local is updated in this method.
        AppState.fetchInstance.pause(reqId);
    }

    @Override
    public void onResumeDownload(int reqId) {
        // The id is passed on unchanged and the adapter is left as it is.
        AppState.fetchInstance.resume(reqId);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view without attaching it; the fragment manager places it in the container.
        return inflater.inflate(R.layout.fragment_downloading_series, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The boolean false is what sets this adapter apart from the movie screen's, which passes
        // true.
        adapter = new DownloadingVideosAdapter(this, requireContext(), false);
        recyclerView.setAdapter(adapter);

        // The views are looked up after the adapter is set, and they are stored in public fields
        // for other classes that hold this fragment.
        noDownloadingText = rootView.findViewById(R.id.txtNoDownloading);
        totalDownloadingText = rootView.findViewById(R.id.txtTotalDownloading);
        totalDownloadingLayout = rootView.findViewById(R.id.totalDownloadingLayout);

        // The first screen to find no engine also records the fragment manager and the TV flag
        // globally.
        if (AppState.fetchInstance == null) {
            AppState.mFragmentManager = requireActivity().getSupportFragmentManager();
            AppState.isRunningOnTv = AppState.isTvDevice(requireActivity());

            // The configuration allows three concurrent downloads with logging, and
            // FetchConfigHelper completes it with 1000L.
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(requireContext())
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L);

            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            AppState.fetchInstance.getDownloads(new TypedHolder(19, this)).addListener(this.fetchListener);
        } else {
            // With the engine already present, only the download query with a fresh TypedHolder
            // and the listener registration are repeated.
            AppState.fetchInstance.getDownloads(new TypedHolder(19, this)).addListener(this.fetchListener);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super tears the view down. This call expects
        // fetchInstance to have been set earlier.
        AppState.fetchInstance.removeListener(this.fetchListener);
        super.onDestroyView();
    }
}
