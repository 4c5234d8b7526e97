package unnamed;

import com.galvilix.player.Activities.ChannelLiveActivity;

/**
 * Posted to the live screen's debug overlay so the statistics text is set on the UI thread,
 * whatever thread the player's analytics callback ran on. Kind 0 is the only one.
 */
public final class TextUpdateRunnable implements Runnable {
    public final ChannelLiveActivity activity;
    public final String text;
    public final int kind;

    public TextUpdateRunnable(ChannelLiveActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With no overlay the text is dropped. run() reads only the activity and the text.
        if (activity.debugOverlay != null) {
            activity.debugOverlay.setText(text);
        }
    }
}
