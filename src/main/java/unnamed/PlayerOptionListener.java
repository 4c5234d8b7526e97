package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

import java.util.List;

/**
 * Applies a row of the player's speed (kind 0), audio track (kind 1) or subtitle (kind 2)
 * submenu. values holds what each row stands for: the speeds, or the track encodings of
 * PlayerActivity.getRendererOverrideGroup (Integer.MIN_VALUE off, -1 automatic, else a group).
 */
public final class PlayerOptionListener implements OptionListener {
    public final PlayerActivity activity;
    public final int kind;
    public final Object values;

    public PlayerOptionListener(PlayerActivity activity, int kind, Object values) {
        this.activity = activity;
        this.kind = kind;
        this.values = values;
    }

    @Override
    public void onOptionSelected(int option) {
        switch (kind) {
            case 0: {
                // option indexes values directly, so it must be below the array or list length.
                float speed = ((float[]) values)[option];
                // The static speed is stored before the player check, so it is kept even when no
                // player exists.
                PlayerActivity.playbackSpeed = speed;
                if (PlayerActivity.player != null) {
                    PlayerActivity.player.setPlaybackParameters(new PlaybackParameters(speed));
                }
                return;
            }
            case 1:
                activity.applyAudioRendererTrack((Integer) ((List) values).get(option), false);
                return;
            // Kind 2 and any other kind go to the subtitle track.
            default:
                activity.applyTextRendererTrack((Integer) ((List) values).get(option));
        }
    }
}
