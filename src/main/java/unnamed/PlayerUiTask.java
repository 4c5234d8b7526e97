package unnamed;

import com.galvilix.player.CustomPlayerUI.PlayerActivity;

/**
 * Runs a default-network change of the player on its UI thread: available (1) shows
 * "connecting" and lets the dialog close, lost (0) opens the no-connection dialog and pauses.
 */
public final class PlayerUiTask implements Runnable {
    public final NetworkChangeCallback callback;
    public final int available;

    public PlayerUiTask(NetworkChangeCallback callback, int available) {
        this.callback = callback;
        this.available = available;
    }

    @Override
    public void run() {
        PlayerActivity activity = (PlayerActivity) callback.target;
        // A finishing activity gets no dialog change.
        if (activity.isFinishing()) {
            return;
        }
        // Any value other than 1 counts as lost.
        if (available == 1) {
            activity.updateDialog(activity.connectingMessage, true);
        } else {
            activity.updateDialog(activity.noNetworkMessage, false);
        }
    }
}
