package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * The Player.Listener of each multi-screen box (CallbackDispatcher 13 to 18; each box's player
 * gets its own). A box has no error view of its own, so a failed live stream is prepared again
 * from the live edge, up to MAX_RETRIES times in a row; a box that plays again starts counting
 * afresh. The player comes with the events, so the listener needs no other state.
 */
public final class MultiScreenPlayerListener implements Player.Listener {
    public static final int MAX_RETRIES = 3;

    /**
     * The count lives in this instance, so each player needs its own listener.
     */
    private int retries;

    @Override
    public void onEvents(Player player, Player.Events events) {
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.getPlaybackState() == Player.STATE_READY) {
            // Reaching READY resets the count, so only consecutive failures use up the retries.
            retries = 0;
        }
        if (events.contains(Player.EVENT_PLAYER_ERROR) && player.getPlayerError() != null && retries < MAX_RETRIES) {
            retries++;
            // For a live stream the default position is the live edge. After the third failure in
            // a row the box stays in error.
            player.seekToDefaultPosition();
            player.prepare();
        }
    }
}
