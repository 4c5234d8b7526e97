/*
 * Routes the player's control buttons by a fixed code and shares state with PlayerActivity through
 * its fields: the static player, the overlay flag and view, the audio sync offset and the resize
 * settings. Each submenu case builds a list of row names and a parallel list of values, ticks the
 * row matching the live player state or stored preference, and hands the values to a
 * PlayerOptionListener or PlayerMediaSessionCallback that applies the picked row. For the audio
 * sync overlay the same instance also listens to the seek bar and turns its position into a
 * millisecond offset change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;

import java.util.ArrayList;

/**
 * The player's own controls; code picks the control. 0 opens or closes the audio sync overlay
 * (and, as its seek bar's listener, follows drags on it), 1 enters picture-in-picture, 2 cycles
 * the resize mode, 3 plays or pauses, 4 resets the audio sync, 5 closes its overlay, 6 to 10 open
 * the settings submenus speed, audio, subtitles, repeat and decoder, 11 goes back to the settings
 * main page, 12 closes the app from the VPN alert.
 */
public final class PlayerViewClickListener implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public final PlayerActivity activity;
    public final int code;

    public PlayerViewClickListener(PlayerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        PlayerActivity activity = this.activity;
        // Read once from PlayerActivity's static field and may be null, which cases 1, 3, 6 and 9
        // check before use.
        SimpleExoPlayer player = PlayerActivity.player;
        switch (code) {
            case 0:
                toggleAudioSyncOverlay();
                return;
            case 1:
                if (player != null) {
                    activity.enterPipMode();
                }
                return;
            case 2:
                cycleResizeMode();
                return;
            case 3:
                // With no player yet this button starts playback; with one, the activity syncs the
                // controller's play or pause state.
                if (player == null) {
                    activity.startPlayback();
                } else {
                    activity.syncControllerPlayback();
                }
                return;
            case 4:
                activity.resetAudioSync();
                return;
            case 5:
                activity.hideAudioSyncOverlay();
                return;
            case 6: {
                String[] names = {
                        activity.getString(R.string.player_speed_025x),
                        activity.getString(R.string.player_speed_05x),
                        activity.getString(R.string.player_speed_075x),
                        activity.getString(R.string.player_settings_normal),
                        activity.getString(R.string.player_speed_125x),
                        activity.getString(R.string.player_speed_15x),
                        activity.getString(R.string.player_speed_175x),
                        activity.getString(R.string.player_speed_2x)
                };
                // Parallel to names: row i plays at speeds[i], which PlayerOptionListener kind 0
                // reads back by the picked row.
                float[] speeds = {0.25F, 0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 1.75F, 2.0F};
                float current = player != null ? player.getPlaybackParameters().speed : 1.0F;
                // A speed not in the list leaves the normal row ticked.
                int selected = 3;
                for (int i = 0; i < speeds.length; i++) {
                    // A tolerance instead of == absorbs float rounding, so a current speed of
                    // 1.2500001 still ticks the 1.25x row.
                    if (Math.abs(speeds[i] - current) < 0.01F) {
                        selected = i;
                        break;
                    }
                }
                activity.showSubMenu(activity.getString(R.string.player_settings_playback_speed), names, selected, new PlayerOptionListener(activity, 0, speeds));
                return;
            }
            case 7: {
                TrackGroupArray groups = activity.getRendererTrackGroups(false);
                // Without audio track groups no menu opens.
                if (groups == null) {
                    return;
                }
                // names and values stay parallel: row 0 is automatic (-1), row i+1 is group i.
                ArrayList<String> names = new ArrayList<>();
                ArrayList<Integer> values = new ArrayList<>();
                names.add(activity.getString(R.string.player_settings_auto));
                values.add(-1);
                for (int i = 0; i < groups.length; i++) {
                    names.add(activity.describeTrack(groups.get(i).getFormat(0), i));
                    values.add(i);
                }
                // indexOf gives -1 when the current override is not among the values, and Math.max
                // turns that into row 0; with three groups and an override of 5 the automatic row
                // is ticked.
                activity.showSubMenu(activity.getString(R.string.player_settings_audio_track), names.toArray(new String[0]),
                        Math.max(0, values.indexOf(activity.getRendererOverrideGroup(false))), new PlayerOptionListener(activity, 1, values));
                return;
            }
            case 8: {
                ArrayList<String> names = new ArrayList<>();
                ArrayList<Integer> values = new ArrayList<>();
                names.add(activity.getString(R.string.player_settings_off));
                // Off is encoded as Integer.MIN_VALUE, which no group index or the automatic -1
                // can equal.
                values.add(Integer.MIN_VALUE);
                TrackGroupArray groups = textTrackGroups();
                // Without a text renderer only "off" is offered.
                if (groups != null) {
                    names.add(activity.getString(R.string.player_settings_auto));
                    values.add(-1);
                    for (int i = 0; i < groups.length; i++) {
                        names.add(activity.describeTrack(groups.get(i).getFormat(0), i));
                        values.add(i);
                    }
                }
                // As with audio, an override missing from values ticks row 0, here "off".
                activity.showSubMenu(activity.getString(R.string.player_settings_subtitles), names.toArray(new String[0]),
                        Math.max(0, values.indexOf(activity.getTextTrackOverride())), new PlayerOptionListener(activity, 2, values));
                return;
            }
            case 9: {
                String[] names = {
                        activity.getString(R.string.player_settings_off),
                        activity.getString(R.string.player_repeat_one),
                        activity.getString(R.string.player_ab_loop)
                };
                // A running A-B loop wins over the repeat mode: any nonzero abLoopState ticks row
                // 2 even when repeat-one is also set.
                int selected = activity.abLoopState != 0 ? 2
                        : player != null && player.getRepeatMode() == Player.REPEAT_MODE_ONE ? 1 : 0;
                activity.showSubMenu(activity.getString(R.string.player_settings_repeat), names, selected, new PlayerMediaSessionCallback(activity, 3));
                return;
            }
            case 10: {
                String[] names = {
                        activity.getString(R.string.player_settings_auto),
                        activity.getString(R.string.player_decoder_hardware_only),
                        activity.getString(R.string.player_decoder_software_preferred)
                };
                String mode = PrefsHolder.getInstance(activity).getDecoderMode();
                // A null or unknown stored mode ticks the automatic row.
                int selected = "hardware".equalsIgnoreCase(mode) ? 1 : "software".equalsIgnoreCase(mode) ? 2 : 0;
                activity.showSubMenu(activity.getString(R.string.player_settings_decoder), names, selected, new PlayerMediaSessionCallback(activity, 2));
                return;
            }
            case 11:
                activity.showSettingsMenu();
                activity.repositionSettingsPopup();
                return;
            // Code 12 and any code not listed land here; finishAffinity finishes this activity and
            // those below it in the task with the same affinity.
            default:
                activity.finishAffinity();
        }
    }

    /**
     * Returns the track groups of the first text renderer, or null when there is no selector,
     * nothing is mapped yet, or no renderer is of text type.
     */
    private TrackGroupArray textTrackGroups() {
        if (activity.trackSelector == null || activity.trackSelector.getCurrentMappedTrackInfo() == null) {
            return null;
        }
        com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo info = activity.trackSelector.getCurrentMappedTrackInfo();
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                return info.getTrackGroups(i);
            }
        }
        return null;
    }

    /**
     * The overlay sits in the player view's overlay frame; it is inflated once and reused, and the
     * controller stays hidden while it shows.
     */
    private void toggleAudioSyncOverlay() {
        PlayerActivity activity = this.activity;
        // A second press while the overlay shows hides it, so code 0 toggles.
        if (activity.overlayActive) {
            activity.hideAudioSyncOverlay();
            return;
        }
        ViewGroup overlayFrame = activity.playerView.getOverlayFrameLayout();
        // Without an overlay frame nothing is shown and overlayActive stays false.
        if (overlayFrame == null) {
            return;
        }
        activity.playerView.setControllerShowTimeoutMs(0);
        activity.playerView.hideController();
        // Inflated without attaching and then added by hand, only on the first open; later opens
        // just make the kept view visible again.
        if (activity.audioSyncView == null) {
            activity.audioSyncView = LayoutInflater.from(activity).inflate(R.layout.audio_sync_overlay, overlayFrame, false);
            overlayFrame.addView(activity.audioSyncView);
        }
        activity.audioSyncView.setVisibility(View.VISIBLE);
        activity.overlayActive = true;
        SeekBar seekBar = activity.audioSyncView.findViewById(R.id.audio_sync_seekbar);
        TextView valueText = activity.audioSyncView.findViewById(R.id.audio_sync_value);
        // 0..200 with 100 at no offset, one step per 50 ms.
        seekBar.setProgress(Math.max(0, Math.min(200, (int) (activity.audioSyncMs / 50) + 100)));
        activity.updateAudioSyncText(valueText, activity.audioSyncMs);
        // This instance is the seek bar's listener, so drags arrive at onProgressChanged below.
        seekBar.setOnSeekBarChangeListener(this);
        // Listeners are set on every open; the reset button maps to code 4 and a tap on the
        // overlay itself to code 5.
        activity.audioSyncView.findViewById(R.id.audio_sync_reset).setOnClickListener(new PlayerViewClickListener(activity, 4));
        activity.audioSyncView.setOnClickListener(new PlayerViewClickListener(activity, 5));
        seekBar.requestFocus();
        activity.scheduleAudioSyncHide();
    }

    /**
     * Fit, zoom, fixed height, fixed width, fill and back to fit; the zoom keeps the stored scale.
     */
    private void cycleResizeMode() {
        PlayerActivity activity = this.activity;
        int mode;
        int message;
        // The ints are AspectRatioFrameLayout's resize modes: 0 fit, 1 fixed width, 2 fixed
        // height, 3 fill, 4 zoom; fill and any unknown value fall back to fit.
        switch (activity.playerView.getResizeMode()) {
            case 0:
                mode = 4;
                message = R.string.video_resize_crop;
                break;
            case 4:
                mode = 2;
                message = R.string.exo_fixed_height;
                break;
            case 2:
                mode = 1;
                message = R.string.exo_fixed_width;
                break;
            case 1:
                mode = 3;
                message = R.string.exo_fill;
                break;
            default:
                mode = 0;
                message = R.string.video_resize_fit;
        }
        // Kept in the activity's settings as well as applied, so the chosen mode outlives this
        // click.
        activity.settings.resizeMode = mode;
        activity.playerView.setResizeMode(mode);
        // Only zoom uses the stored scale; every other mode resets the view to scale 1.
        activity.playerView.setScale(mode == 4 ? activity.settings.scale : 1.0f);
        PlayerUtils.showMessage(activity.playerView, activity.getString(message));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skips the setProgress call made when the overlay opens, so opening it never shifts the
        // sync.
        if (fromUser) {
            // adjustAudioSync takes a change, not a target: progress 104 means 200 ms, and with a
            // current offset of 50 ms the change is 150 ms.
            activity.adjustAudioSync((progress - 100) * 50L - activity.audioSyncMs);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
