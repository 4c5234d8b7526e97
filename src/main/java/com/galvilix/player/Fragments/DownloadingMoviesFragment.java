/*
 * Shows the movie downloads that are in progress, and lets each row delete, retry, pause or resume
 * its download through the download engine shared in AppState.fetchInstance. When the view is
 * built, the fragment sets up a one-column list backed by a DownloadingVideosAdapter. It creates
 * the shared engine if no screen has done so yet, then queries the current downloads with a
 * RequestQueueHolder and registers fetchListener. Pause, resume and retry go straight to the
 * engine, while delete first asks for confirmation in a dialog. The listener is taken off the
 * engine again in onDestroyView.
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
import unnamed.ConfirmDeleteListener;
import unnamed.DialogClickListener;
import unnamed.DownloadsFetchListener;
import unnamed.FetchConfigHelper;
import unnamed.RequestQueueHolder;

public class DownloadingMoviesFragment extends Fragment implements ActionListener {
    public DownloadingVideosAdapter adapter;
    public TextView totalDownloadingText, noDownloadingText;
    public CardView totalDownloadingLayout;
    /**
     * Created along with the fragment, not the view, so the object added in onViewCreated is the
     * same one removed in onDestroyView. The series screen builds its own with 1 where this passes
     * 0.
     */
    public final DownloadsFetchListener fetchListener = new DownloadsFetchListener(this, 0);

    @Override
    public void onDeleteDownload(int index) {
        // A new confirmation dialog is built on every delete request. Because it is not
        // cancelable, back presses and outside taps do not close it; only the two button
        // listeners, which both receive the dialog, can act on it.
        final Dialog getDetailsDialog = new Dialog(requireContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        getDetailsDialog.setContentView(R.layout.playera_add_alert_box);

        // The dialog is sized to 95% of the screen in each direction, and the int cast truncates.
        // For example, a 1080 x 1920 screen gives 1026 x 1824.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);

        // The transparent window background means only the inflated layout is drawn, not the
        // default dialog frame.
        getDetailsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDetailsDialog.getWindow().setLayout(width, height);
        getDetailsDialog.setCancelable(false);

        TextView title = getDetailsDialog.findViewById(R.id.tv_description);
        title.setText(getResources().getString(R.string.delete_query));

        Button delete = getDetailsDialog.findViewById(R.id.btn_yes);
        Button Cancel = getDetailsDialog.findViewById(R.id.btn_no);
        // Showing the dialog before attaching the listeners loses no tap, because clicks are
        // handled on the main thread after this method returns.
        getDetailsDialog.show();

        // The listener gets this fragment, the row index and the dialog. The series screen passes
        // 3 here and 6 for cancel, where this screen passes 2 and 5.
        delete.setOnClickListener(new ConfirmDeleteListener(this, index, getDetailsDialog, 2));
        Cancel.setOnClickListener(new DialogClickListener(getDetailsDialog, 5));
    }

    @Override
    public void onRetryDownload(int reqId) {
        // These actions assume AppState.fetchInstance is already set; onViewCreated sets it, so they must
        // not be called before the view exists.
        AppState.fetchInstance.retry(reqId);
    }

    @Override
    public void onPauseDownload(int reqId) {
        // The id goes straight to the engine and the adapter is not touched here.
        AppState.fetchInstance.pause(reqId);
    }

    @Override
    public void onResumeDownload(int reqId) {
        AppState.fetchInstance.resume(reqId);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_downloading_movies, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // These views are kept in public fields, where the classes that are handed this fragment
        // can reach them.
        noDownloadingText = rootView.findViewById(R.id.txtNoDownloading);
        totalDownloadingText = rootView.findViewById(R.id.txtTotalDownloading);
        totalDownloadingLayout = rootView.findViewById(R.id.totalDownloadingLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The series screen builds the same adapter with false instead of true.
        adapter = new DownloadingVideosAdapter(this, requireContext(), true);
        recyclerView.setAdapter(adapter);

        // AppState.fetchInstance is shared by every screen, so only the first screen to find it null
        // builds the instance and loads the saved data; later screens reuse it.
        if (AppState.fetchInstance == null) {
            // The fragment manager and the TV flag are stored globally only on this first-time
            // path, together with the new engine.
            AppState.mFragmentManager = requireActivity().getSupportFragmentManager();
            AppState.isRunningOnTv = AppState.isTvDevice(requireActivity());

            // Up to three downloads can run at once, with logging on. FetchConfigHelper finishes
            // the builder using 1000L.
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(requireContext())
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L);

            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            AppState.fetchInstance.getDownloads(new RequestQueueHolder(19, this)).addListener(this.fetchListener);
        } else {
            // When the engine already exists, only the download query and the listener
            // registration run, so each new view registers once.
            AppState.fetchInstance.getDownloads(new RequestQueueHolder(19, this)).addListener(this.fetchListener);
        }
    }

    @Override
    public void onDestroyView() {
        // This takes the listener off the engine before the views go away, so the engine stops
        // calling into this screen. Like the action methods, it expects fetchInstance to be set
        // already.
        AppState.fetchInstance.removeListener(this.fetchListener);
        super.onDestroyView();
    }
}
