package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

/**
 * Receives the picture-in-picture window's "media_control" broadcasts: control_type 1 plays and 2
 * pauses the player. The PiP button then follows the player's playing state.
 */
public final class MediaControlReceiver extends BroadcastReceiver {
    public static final int CONTROL_PLAY = 1;
    public static final int CONTROL_PAUSE = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The player comes from a static field and is null when no player exists; the broadcast is
        // then ignored.
        SimpleExoPlayer player = PlayerActivity.player;
        // Broadcasts with any other action are ignored.
        if (intent == null || !"media_control".equals(intent.getAction()) || player == null) {
            return;
        }
        // A missing extra reads as 0, which matches neither constant and does nothing.
        int control = intent.getIntExtra("control_type", 0);
        if (control == CONTROL_PLAY) {
            player.play();
        } else if (control == CONTROL_PAUSE) {
            player.pause();
        }
    }
}
