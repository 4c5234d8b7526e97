/*
 * Gives PlayerActivity one object for three player hooks: option selection, media-session metadata
 * and media-button handling. All state it reads or changes lives on the activity or its static
 * player fields. The A-B loop works as a small state machine on the activity's abLoopState: each
 * selection of option 2 moves it from 0 (set A) to 1 (set B and start looping), and a later
 * selection clears it.
 */
package unnamed;

import android.content.Intent;
import android.media.audiofx.LoudnessEnhancer;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;

public final class PlayerMediaSessionCallback implements MediaSessionConnector.MediaButtonEventHandler, MediaSessionConnector.MediaMetadataProvider, OptionListener {
    /**
     * Chooses the onOptionSelected branch: 2 handles decoder mode, and every other value handles
     * repeat and A-B looping.
     */
    public final int kind;
    public final PlayerActivity activity;

    public PlayerMediaSessionCallback(PlayerActivity activity, int i2) {
        this.kind = i2;
        this.activity = activity;
    }

    @Override
    public final void onOptionSelected(int i2) {
        String str;
        PlayerActivity this0 = this.activity;
        switch (this.kind) {
            case 2:
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                // Option 1 maps to "hardware", 2 to "software", and any other index, including 0,
                // to "auto".
                if (i2 == 1) {
                    str = "hardware";
                } else {
                    str = i2 == 2 ? "software" : "auto";
                }
                // The comparison ignores case, so picking the mode already stored does nothing and
                // the player is not rebuilt.
                if (!str.equalsIgnoreCase(PrefsHolder.getInstance(this0).getDecoderMode())) {
                    PrefsHolder.getInstance(this0).setDecoderMode(str);
                    PopupWindow popupWindow = this0.settingsPopup;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // Rebuilt with the new decoders, from the position just saved.
                    this0.releasePlayer();
                    this0.startPlayback();
                    return;
                }
                return;
            default:
                LoudnessEnhancer enhancer2 = PlayerActivity.loudnessEnhancer;
                SimpleExoPlayer simpleExoPlayer = PlayerActivity.player;
                // When no player exists, every repeat or loop option is ignored.
                if (simpleExoPlayer != null) {
                    // Options 0 and 1 cancel the seek runnable before setting repeat mode 0 or 1.
                    if (i2 == 0) {
                        this0.cancelSeekRunnable();
                        PlayerActivity.player.setRepeatMode(0);
                    } else if (i2 == 1) {
                        this0.cancelSeekRunnable();
                        PlayerActivity.player.setRepeatMode(1);
                    } else if (i2 == 2) {
                        // Option 2 advances the A-B loop. State 0 turns repeat off, records A at
                        // the current position and moves to state 1.
                        int i3 = this0.abLoopState;
                        if (i3 == 0) {
                            simpleExoPlayer.setRepeatMode(0);
                            long currentPosition = PlayerActivity.player.getCurrentPosition();
                            this0.pointA = currentPosition;
                            this0.abLoopState = 1;
                            Toast.makeText(this0, this0.getString(R.string.player_ab_loop_point_a_set, PlayerUtils.formatPosition(currentPosition)), Toast.LENGTH_SHORT).show();
                        } else if (i3 == 1) {
                            long currentPosition2 = simpleExoPlayer.getCurrentPosition();
                            long j = this0.pointA;
                            // B must be strictly after A. For example, with A at 10000 ms and the
                            // position at 8000 ms, only a warning toast appears and the state
                            // stays 1.
                            if (currentPosition2 <= j) {
                                Toast.makeText(this0, this0.getString(R.string.player_ab_loop_point_b_after_a, PlayerUtils.formatPosition(j)), Toast.LENGTH_SHORT).show();
                            } else {
                                this0.pointB = currentPosition2;
                                this0.abLoopState = 2;
                                // Playback jumps back to A before the seek runnable is posted, so
                                // looping starts at the loop's beginning.
                                PlayerActivity.player.seekTo(this0.pointA);
                                this0.postSeekRunnable();
                                Toast.makeText(this0, this0.getString(R.string.player_ab_loop_looping, PlayerUtils.formatPosition(this0.pointA), PlayerUtils.formatPosition(this0.pointB)), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Reached when the state is neither 0 nor 1. This branch only cancels
                            // the runnable and shows a toast.
                            this0.cancelSeekRunnable();
                            Toast.makeText(this0, this0.getString(R.string.player_ab_loop_cleared), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final MediaMetadataCompat getMetadata(Player player) {
        PlayerActivity this0 = this.activity;
        // With no settings uri or no label, the metadata is null.
        String title = this0.settings.uri != null ? PlayerUtils.getSubtitleLabel(this0, this0.settings.uri) : null;
        if (title == null) {
            return null;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        // The same label fills both the display title and the title key.
        builder.putString("android.media.metadata.DISPLAY_TITLE", title);
        builder.putString("android.media.metadata.TITLE", title);
        return builder.build();
    }

    @Override
    public final boolean onMediaButtonEvent(Player player, ControlDispatcher controlDispatcher, Intent intent) {
        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        PlayerActivity this0 = this.activity;
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        // Only key events whose action is 0 are considered. Two key codes go to the next episode
        // and two to the previous one.
        if (keyEvent != null && keyEvent.getAction() == 0) {
            int keyCode = keyEvent.getKeyCode();
            if (keyCode == 87 || keyCode == 90) {
                this0.nextEpisode();
                return true;
            } else if (keyCode == 88 || keyCode == 89) {
                this0.previousEpisode();
                return true;
            }
        }
        // Returning false marks the event as not handled here.
        return false;
    }
}
