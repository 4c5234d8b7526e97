/*
 * Scans a given file array off the main thread and shows the recordings it finds in
 * RecordingActivity. doInBackground appends one ModelStatus per .mp4 or .ts file to the activity's
 * recordings list. Afterwards, onPostExecute runs on the main thread: it replaces the progress bar
 * with either the empty state or the list, binds the adapter, and reschedules the activity's
 * delayed task.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvilix.player.Activities.RecordingActivity;
import com.galvilix.player.GetterSetter.ModelStatus;

import java.io.File;

public final class LoadRecordingsTask extends AsyncTask<Void, Void, Void> {
    public final RecordingActivity activity;
    public final File[] files;

    public LoadRecordingsTask(RecordingActivity recordingActivity, File[] files) {
        this.activity = recordingActivity;
        this.files = files;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        int i = 0;
        while (true) {
            File[] files = this.files;
            if (i < files.length) {
                String name = files[i].getName();
                String lowerCase = name.toLowerCase();
                // The extension test is case-insensitive, so "CLIP.MP4" and "clip.ts" both
                // qualify; every other name is skipped.
                if (lowerCase.endsWith(".mp4") || lowerCase.endsWith(".ts")) {
                    // strip the extension for the display name
                    int lastIndexOf = name.lastIndexOf(46);
                    // Only a dot after the first character is cut. "Match.Final.ts" becomes
                    // "Match.Final", while ".ts" has its dot at index 0 and keeps the whole name.
                    // The path is absolute, and the third argument is always 0.
                    ModelStatus modelStatus = new ModelStatus(this.files[i].getAbsolutePath(), lastIndexOf > 0 ? name.substring(0, lastIndexOf) : name, 0);
                    final RecordingActivity recordingActivity = this.activity;
                    recordingActivity.recordings.add(modelStatus);
                }
                i++;
            } else {
                return null;
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        RecordingActivity recordingActivity = this.activity;
        View view = recordingActivity.progressBar;
        // The view fields may be null, so each one is checked before use.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Exactly one of the empty-state container and the recycler view ends up visible, chosen
        // by whether any file matched.
        if (recordingActivity.recordings.isEmpty()) {
            View emptyView = recordingActivity.emptyStateContainer;
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            View recyclerView = recordingActivity.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            View emptyView = recordingActivity.emptyStateContainer;
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            View recyclerView = recordingActivity.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        if (recordingActivity.recyclerView != null) {
            final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(recordingActivity, recordingActivity.recordings, recordingActivity);
            recordingActivity.recyclerView.setAdapter(multiTypeAdapter);
            // A one-column grid, so recordings are laid out as a single vertical list.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(recordingActivity, 1);
            recordingActivity.recyclerView.setLayoutManager(gridLayoutManager);
        }
        Handler handler = recordingActivity.handler;
        DelayedDismissRunnable delayedDismissRunnable = recordingActivity.delayedTask;
        // The pending task is removed first so that at most one copy stays queued. It is posted
        // again one second later, but only while the private "recording_state" preferences hold an
        // "active_file" value.
        handler.removeCallbacks(delayedDismissRunnable);
        if (recordingActivity.getSharedPreferences("recording_state", 0).getString("active_file", null) != null) {
            handler.postDelayed(delayedDismissRunnable, 1000L);
        }
    }
}
