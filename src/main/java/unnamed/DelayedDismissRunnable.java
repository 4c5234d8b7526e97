package unnamed;

import com.google.android.exoplayer2.Player;
import com.galvilix.player.Activities.RecordingActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Fragments.LatestMoviesFragment;
import com.galvilix.player.Fragments.LatestSeriesFragment;
import com.galvilix.player.Activities.VideoViewActivity;
import com.galvilix.player.vpnFiles.VpnActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Delayed main-thread task, chosen by kind. Kind 13 refreshes the recordings list while a
 * recording runs: LoadRecordingsTask posts it again each second for as long as "recording_state"
 * names an active file, so the growing file and its progress are shown. Kinds 2 and 3 retry the
 * dashboard's latest movies and series pages every 500 ms until the latest list has loaded.
 * Kind 24 closes the OpenVPN list's connection dialog once the network is back.
 * Kind 21 closes the catch-up video screen's no-connection dialog once the network is back
 * and resumes the stream. Kind 20 opens the dashboard once the splash has prepared the
 * catalogue; kind 9 ends the dashboard's press-Back-again-to-exit window.
 */
public final class DelayedDismissRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedDismissRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // target must be the class that the kind names; a wrong pairing fails with
        // ClassCastException.
        switch (kind) {
            case 13:
                RecordingActivity activity = (RecordingActivity) target;
                // listFiles() gives null when the "path" folder is missing or unreadable; the old
                // list then stays and no refresh follows from here.
                File[] files = new File(PrefsHolder.getInstance(activity).preferences.getString("path", "")).listFiles();
                if (files != null) {
                    // A fresh list, so the task rebuilds it rather than appending to the previous
                    // second's entries.
                    activity.recordings = new ArrayList<>();
                    new LoadRecordingsTask(activity, files).execute();
                }
                break;
            case 20:
                // The splash's catalogue is prepared (StreamsLoadTask): the dashboard opens.
                ((StreamsLoadTask) target).activity.openDashboard();
                break;
            case 9:
                // The dashboard's double-Back window has passed: one Back no longer exits.
                ((NewDashboardActivity) target).exitPending = false;
                break;
            case 2:
                ((LatestMoviesFragment) target).reloadLatest();
                break;
            case 3:
                ((LatestSeriesFragment) target).reloadLatest();
                break;
            case 21: {
                VideoViewActivity video = (VideoViewActivity) target;
                // Only a dialog that is still showing is closed; if it is already gone, the player
                // is left untouched.
                if (video.dialog != null && video.dialog.isShowing()) {
                    video.dialog.dismiss();
                    // The player was stopped when the connection dropped; it is prepared again.
                    if (video.player != null && video.player.getPlaybackState() == Player.STATE_IDLE) {
                        video.player.prepare();
                        video.player.play();
                    }
                }
                break;
            }
            case 24:
                VpnActivity vpnActivity = (VpnActivity) target;
                // The dialog may already have been closed, so it is only dismissed while showing.
                if (vpnActivity.waitDialog != null && vpnActivity.waitDialog.isShowing()) {
                    vpnActivity.waitDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
