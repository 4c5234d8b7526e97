package unnamed;

import com.galvilix.player.Activities.ChannelLiveActivity;

/**
 * Runs a default-network change of the live screen (NetworkChangeCallback kind 1) on its UI
 * thread: available (0) shows "connecting" and lets the no-internet dialog close and playback
 * resume, lost (1) pauses playback and opens the dialog.
 */
public final class ChannelReloadTask implements Runnable {
    public final NetworkChangeCallback callback;
    public final int lost;

    public ChannelReloadTask(NetworkChangeCallback callback, int lost) {
        this.callback = callback;
        this.lost = lost;
    }

    @Override
    public void run() {
        ChannelLiveActivity activity = (ChannelLiveActivity) callback.target;
        // The task runs later on the UI thread, so the screen may already be closing by then; a
        // finishing activity gets no dialog update.
        if (activity.isFinishing()) {
            return;
        }
        // Any value other than 0 counts as lost.
        if (lost == 0) {
            activity.showConnectionDialog(activity.connectingMessage, true);
        } else {
            activity.showConnectionDialog(activity.noInternetMessage, false);
        }
    }
}
