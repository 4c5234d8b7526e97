/*
 * Fills the EPG-assignment list once the channel list is ready. It hides the progress bar, then
 * either shows an empty-state message or builds an EpgChannelAdapter over the channels and
 * attaches it to the recycler view. The adapter's click handler receives the holder, preferences,
 * source mode, EPG source and dialog. A text watcher on the search box feeds typed text to the
 * same adapter. Every input is captured by the constructor and only read in run, which changes
 * views and so must run on the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;

public final class EpgAssignRunnable implements Runnable {

    /**
     * Supplies the activity used for strings and adapter context, and is passed on to the click
     * handler.
     */
    public final FocusManager holder;
    public final ProgressBar progressBar;
    public final List channels;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final String groupName;
    public final SharedPreferences prefs;
    public final int sourceMode;
    public final EpgSource epgSource;
    public final Dialog dialog;
    public final EditText searchBox;

    public EpgAssignRunnable(FocusManager holder, ProgressBar progressBar,
                             List channels, TextView emptyText,
                             RecyclerView recyclerView, String groupName,
                             SharedPreferences prefs, int sourceMode,
                             EpgSource epgSource, Dialog dialog, EditText searchBox) {
        this.holder = holder;
        this.progressBar = progressBar;
        this.channels = channels;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.groupName = groupName;
        this.prefs = prefs;
        this.sourceMode = sourceMode;
        this.epgSource = epgSource;
        this.dialog = dialog;
        this.searchBox = searchBox;
    }

    @Override
    public void run() {
        FocusManager h = this.holder;
        // Throws NullPointerException here if holder is null, before any view is changed.
        h.getClass();
        // 8 is View.GONE, so the bar is hidden and also stops taking layout space.
        progressBar.setVisibility(8);
        if (channels.isEmpty()) {
            ChannelLiveActivity act = h.activity;
            emptyText.setText(act.getString(R.string.epg_assign_no_channels));
            emptyText.setVisibility(View.VISIBLE);
            // Returns before an adapter or watcher exists, so in this case the search box filters
            // nothing.
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        ChannelLiveActivity act2 = h.activity;
        List ch = channels;
        SharedPreferences sp = prefs;
        EpgSource es = epgSource;
        Dialog d = dialog;
        int sm = sourceMode;
        EpgChannelAdapter adapter = new EpgChannelAdapter();
        adapter.context = act2;
        adapter.channels = ch;
        // A separate ArrayList copy, so later changes to the filtered list leave the caller's list
        // untouched.
        adapter.filteredChannels = new ArrayList<>(ch);
        adapter.groupName = groupName;
        adapter.listener = new EpgAssignClickHandler(h, sp, sm, es, d);
        recyclerView.setAdapter(adapter);
        // Each call to run adds another watcher, so running this twice on the same search box
        // would filter twice per keystroke.
        searchBox.addTextChangedListener(new FilterWatcher(2, adapter));
        // The focus listener is attached only when running on a TV device.
        if (AppState.isRunningOnTv) {
            searchBox.setOnFocusChangeListener(new SearchFocusListener());
        }
    }
}
