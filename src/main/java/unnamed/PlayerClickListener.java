/*
 * Click handler for the live-channel player screen, where the action code picks what a click does.
 * It can reload the current EPG source, open the movie or series screens, enter
 * picture-in-picture, cycle the video resize mode, toggle play/pause, show an audio-sync overlay
 * or open settings sub-menus for speed, audio track, subtitles and decoder. Any other code opens
 * the main settings menu. All state it touches lives on the ChannelLiveActivity passed in and on
 * that class's static player fields. Each sub-menu is built as parallel label and value lists and
 * handed to ChannelLiveOptionListener with a kind code, so a chosen position maps back to the
 * value at the same index. The audio-sync overlay registers further instances of this class with
 * codes 7 and 8.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.SingeltonVolley;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.utility.EpgSourceManager;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class PlayerClickListener implements View.OnClickListener {

    public final ChannelLiveActivity activity;

    /**
     * Codes 0 to 12 have their own branch; every other value falls through to the main settings
     * menu.
     */
    public final int action;

    public PlayerClickListener(ChannelLiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Fallbacks: decoder index 2 is kept when the setting is "software", speed 1.0 is used
        // when there is no player, and index 3 is the 1.0x entry, kept when the current speed
        // matches no listed value.
        int decoderIndex = 2;
        float currentSpeed = 1.0F;
        int selectedSpeedIndex = 3;
        ChannelLiveActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // With no current source name the click does nothing.
                String sourceName = activity.epgSourceName;

                if (sourceName != null) {
                    // A name found in this set means a reload is already under way, so a second
                    // click only shows a toast instead of starting a duplicate request.
                    HashSet reloading = activity.epgReloadingSourcesSet;
                    if (!reloading.contains(sourceName)) {
                        Iterator iterator = EpgSourceManager.getInstance(activity).loadEpgSources().iterator();
                        EpgSource source;
                        // Linear search of the stored sources by exact name; source ends as null
                        // when the list is exhausted without a match, for example after the source
                        // was deleted.
                        do {
                            if (!iterator.hasNext()) {
                                source = null;
                                break;
                            }
                            source = (EpgSource) iterator.next();
                        } while (!source.getName().equals(sourceName));

                        if (source != null) {
                            // The source is marked as reloading and the button is disabled before
                            // any request is sent, so fast repeated clicks cannot start two
                            // downloads.
                            reloading.add(sourceName);
                            activity.reloadEpgButton.setText(activity.getString(R.string.player_reloading));
                            activity.reloadEpgButton.setEnabled(false);

                            // Compressed guides are downloaded on a background thread instead of through Volley
                            if (!source.getUrl().toLowerCase().endsWith(".xml.gz")
                                    && !source.getUrl()
                                .toLowerCase()
                                .endsWith(".gz")) {
                                // Method 0 is Volley's GET. One EpgRequestListener instance serves
                                // as the success listener and another as the error listener.
                                StringRequest request = new StringRequest(0, source.getUrl(), new EpgRequestListener(activity, source), new EpgRequestListener(activity, source));

                                FetchConfigHelper.applyRetryPolicy(120000, 1, 1.0F, request);

                                try {
                                    SingeltonVolley.getInstance(activity).addToRequestQueue(request);
                                }

                                catch (Exception e) {
                                    // If enqueueing throws, onEpgReloaded is called at once with
                                    // the source name instead of waiting for a response that will
                                    // never come.
                                    activity.onEpgReloaded(source.getName());
                                }
                            }


                            else {
                                // The download runs on a plain new thread with task code 0,
                                // outside Volley's queue.
                                new Thread(new EpgDownloadTask2(activity, source, 0)).start();
                            }
                        } else {
                            // The stored list no longer has this name, so nothing is marked as
                            // reloading and the button stays enabled.
                            Toast.makeText(activity, activity.getString(R.string.player_source_not_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.player_source_already_reloading), Toast.LENGTH_SHORT).show();
                    }
                }

                return;
            case 1:
                Intent streamActivity = new Intent(activity, MovieStreamActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen in
                // the task and drops screens above it; finish() then closes the live screen as
                // well.
                streamActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(streamActivity);
                activity.finish();
                return;
            case 2:
                Intent seriesActivity = new Intent(activity, SeriesCategoryActivity.class);
                seriesActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(seriesActivity);
                activity.finish();
                return;
            case 3:
                // Actions started from control-bar buttons record that button in focusedControl
                // before they act.
                activity.focusedControl = activity.pipButton;
                activity.enterPictureInPicture();
                return;
            case 4:
                activity.focusedControl = activity.aspectRatioButton;

                // Cycles ExoPlayer's resize modes 0 fit, 4 zoom, 2 fixed height, 1 fixed width, 3
                // fill, then back to 0. For example, from 2 the next click stores 1 and shows the
                // fixed-width label, and any unexpected mode resets to 0. Each step saves the mode
                // in playbackPrefs as well as applying it to the view.
                if (activity.playerView.getResizeMode() == 0) {
                    activity.playbackPrefs.resizeMode = 4;
                    activity.playerView.setResizeMode(4);
                    PlayerUtils.showTimedMessage(activity.playerView, activity.getString(R.string.video_resize_crop), 1200L);
                }

                else if (activity.playerView.getResizeMode() == 4) {
                    activity.playbackPrefs.resizeMode = 2;
                    activity.playerView.setResizeMode(2);
                    PlayerUtils.showTimedMessage(activity.playerView, activity.getString(R.string.exo_fixed_height), 1200L);
                }

                else if (activity.playerView.getResizeMode() == 2) {
                    activity.playbackPrefs.resizeMode = 1;
                    activity.playerView.setResizeMode(1);
                    PlayerUtils.showTimedMessage(activity.playerView, activity.getString(R.string.exo_fixed_width), 1200L);
                }

                else if (activity.playerView.getResizeMode() == 1) {
                    activity.playbackPrefs.resizeMode = 3;
                    activity.playerView.setResizeMode(3);
                    PlayerUtils.showTimedMessage(activity.playerView, activity.getString(R.string.exo_fill), 1200L);
                }

                else {
                    activity.playbackPrefs.resizeMode = 0;
                    activity.playerView.setResizeMode(0);
                    PlayerUtils.showTimedMessage(activity.playerView, activity.getString(R.string.video_resize_fit), 1200L);
                }

                int resizeMode = activity.playbackPrefs.resizeMode;
                // Only for archive playback that is actually playing, the controller's auto-hide
                // timeout is set back to controllerTimeoutMs.
                if (ChannelLiveActivity.isArchivePlayback&& ChannelLiveActivity.player != null && ChannelLiveActivity.player.isPlaying()) {
                    activity.playerView.setControllerShowTimeoutMs(ChannelLiveActivity.controllerTimeoutMs);
                }

                return;
            case 5:
                activity.focusedControl = activity.buttonPlay;
                ChannelLiveActivity.togglePlayPause();
                return;
            case 6:
                // A second click while the overlay is up hides it, so this action toggles.
                if (activity.controllerOverlayActive) {
                    activity.hideAudioSyncOverlay();
                } else {
                    ViewGroup overlayFrameLayout = activity.playerView.getOverlayFrameLayout();

                    // Without an overlay frame there is nowhere to put the view, and the click
                    // does nothing.
                    if (overlayFrameLayout != null) {
                        // A timeout of zero or less stops the controller from auto-hiding. It is
                        // then hidden, so only the sync overlay is on screen.
                        activity.playerView.setControllerShowTimeoutMs(0);
                        activity.playerView.hideController();

                        // Inflated once, without attaching, then added by hand; later openings
                        // reuse the same view and only make it visible again.
                        if (activity.audioSyncView == null) {
                            activity.audioSyncView = LayoutInflater.from(activity)
                                .inflate(R.layout.audio_sync_overlay, overlayFrameLayout, false);
                            overlayFrameLayout.addView(activity.audioSyncView);
                        }

                        activity.audioSyncView.setVisibility(View.VISIBLE);
                        activity.controllerOverlayActive = true;

                        SeekBar seekBar = (SeekBar) activity.audioSyncView.findViewById(R.id.audio_sync_seekbar);
                        TextView offsetText = (TextView) activity.audioSyncView.findViewById(R.id.audio_sync_value);

                        View resetButton = (TextView) activity.audioSyncView.findViewById(R.id.audio_sync_reset);
                        // Offset is shown in 50 ms steps, with progress 100 meaning no offset
                        seekBar.setProgress(Math.max(0, Math.min(200, (int) (activity.audioSyncMs / 50L) + 100)));
                        // Clamping to 0 to 200 limits the bar to about ±5000 ms. For example,
                        // audioSyncMs of -260 truncates to -5 steps, giving progress 95, while
                        // 12000 would give 340 and is clamped to 200.
                        activity.showAudioSyncValue(offsetText, activity.audioSyncMs);

                        seekBar.setOnSeekBarChangeListener(new AudioSyncSeekBarListener(activity, offsetText, 0));
                        // The reset control gets code 7 and the overlay body gets code 8, so
                        // clicking the overlay itself closes it.
                        resetButton.setOnClickListener(new PlayerClickListener(activity, 7));
                        activity.audioSyncView.setOnClickListener(new PlayerClickListener(activity, 8));
                        // Focus moves to the bar before the auto-hide is scheduled, so
                        // remote-control keys act on the slider at once.
                        seekBar.requestFocus();
                        activity.scheduleAudioSyncHide();
                    }
                }
                return;
            case 7:
                activity.resetAudioSync();
                return;
            case 8:
                activity.hideAudioSyncOverlay();
                return;
            case 9:
                String[] speedNames = {
                        activity.getString(R.string.player_speed_025x),
                        activity.getString(R.string.player_speed_05x),
                        activity.getString(R.string.player_speed_075x),
                        activity.getString(R.string.player_settings_normal),
                        activity.getString(R.string.player_speed_125x),
                        activity.getString(R.string.player_speed_15x),
                        activity.getString(R.string.player_speed_175x),
                        activity.getString(R.string.player_speed_2x)
                };
                // Parallel to speedNames: the label and the speed at one index describe the same
                // option.
                float[] speedValues = {0.25F, 0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 1.75F, 2.0F};
                SimpleExoPlayer player = ChannelLiveActivity.player;

                if (player != null) {
                    currentSpeed = player.getPlaybackParameters().speed;
                }

                for (int speedIndex = 0; speedIndex < 8; speedIndex++) {
                    // Speeds are floats, so a tolerance of 0.01 is used; 1.2499 matches 1.25 at
                    // index 4, while 3.0 matches nothing and the 1.0x entry stays selected.
                    if (Math.abs(speedValues[speedIndex] - currentSpeed) < 0.01F) {
                        selectedSpeedIndex = speedIndex;
                        break;
                    }
                }

                // Kind 0 gets the speed array, so the chosen position is turned back into a speed.
                activity.showSettingsSubMenu(activity.getString(R.string.player_settings_playback_speed), speedNames, selectedSpeedIndex, new ChannelLiveOptionListener(activity, 0, speedValues));
                return;
            case 10:
                MappingTrackSelector selector = activity.trackSelector;

                if (selector != null) {
                    MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = selector.getCurrentMappedTrackInfo();

                    if (currentMappedTrackInfo != null) {
                        int rendererIndex = 0;

                        // First audio renderer that is not the FFmpeg one
                        while (true) {
                            // The scan runs out without a usable renderer, so -1 marks that none
                            // exists and the menu is not shown.
                            if (rendererIndex >= currentMappedTrackInfo.getRendererCount()) {
                                rendererIndex = -1;
                                break;
                            }

                            // Type 1 is ExoPlayer's audio track type; audio renderers whose name
                            // contains "ffmpeg" are skipped, and the first remaining one is used.
                            if (currentMappedTrackInfo.getRendererType(rendererIndex) == 1 && !currentMappedTrackInfo.getRendererName(rendererIndex).toLowerCase().contains("ffmpeg")) {
                                break;
                            }

                            rendererIndex++;
                        }

                        if (rendererIndex == -1) {
                            return;
                        }

                        // Only the chosen renderer's groups are listed, each labelled from the
                        // first format in its group.
                        TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(rendererIndex);
                        int selectedTrack = activity.getSelectedAudioTrackIndex(false);
                        ArrayList list = new ArrayList<>();
                        ArrayList list1 = new ArrayList<>();

                        // Position 0 is Auto, with value -1, and track i sits at position i+1.
                        // With two groups the labels are Auto, t0, t1 and the values -1, 0, 1, so
                        // a selected track of 1 highlights position 2.
                        list.add(activity.getString(R.string.player_settings_auto));
                        list1.add(-1);
                        for (int trackIndex = 0; trackIndex < trackGroups.length; trackIndex++) {
                            list.add(activity.describeTrack(trackGroups.get(trackIndex).getFormat(0), trackIndex));
                            list1.add(trackIndex);
                        }

                        int selectedPosition = 0;

                        for (int i = 0; i < list1.size(); i++) {
                            // The int is autoboxed for equals; a selected index missing from the
                            // values leaves Auto highlighted.
                            if (((Integer) list1.get(i)).equals(selectedTrack)) {
                                selectedPosition = i;
                                break;
                            }
                        }

                        activity.showSettingsSubMenu(activity.getString(R.string.player_settings_audio_track), (String[]) list.toArray(new String[0]), selectedPosition, new ChannelLiveOptionListener(activity, 1, list1));
                    }
                }

                return;
            case 11:
                MappingTrackSelector trackSelector = activity.trackSelector;

                if (trackSelector != null) {
                    MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

                    if (currentMappedTrackInfo != null) {
                        // Type 3 is ExoPlayer's text track type; if no renderer has it, the menu
                        // offers only the Off entry.
                        int subtitleRendererIndex = -1;

                        for (int i = 0; i < currentMappedTrackInfo.getRendererCount(); i++) {
                            if (currentMappedTrackInfo.getRendererType(i) == 3) {
                                subtitleRendererIndex = i;
                                break;
                            }
                        }

                        ArrayList subtitleNames = new ArrayList<>();
                        ArrayList subtitleIndexes = new ArrayList<>();

                        subtitleNames.add(activity.getString(R.string.player_settings_off));
                        // Integer.MIN_VALUE marks Off so that it cannot collide with -1 for Auto
                        // or with any track index.
                        subtitleIndexes.add(Integer.MIN_VALUE);

                        if (subtitleRendererIndex != -1) {
                            TrackGroupArray subtitleTracks = currentMappedTrackInfo.getTrackGroups(subtitleRendererIndex);

                            // With one subtitle group the labels are Off, Auto, t0 and the values
                            // MIN_VALUE, -1, 0.
                            subtitleNames.add(activity.getString(R.string.player_settings_auto));
                            subtitleIndexes.add(-1);
                            for (int trackIndex = 0; trackIndex < subtitleTracks.length; trackIndex++) {
                                subtitleNames.add(activity.describeTrack(subtitleTracks.get(trackIndex).getFormat(0), trackIndex));
                                subtitleIndexes.add(trackIndex);
                            }
                        }

                        int selectedPosition = 0;

                        int selectedSubtitle = activity.getSelectedSubtitleTrackIndex();

                        for (int i = 0; i < subtitleIndexes.size(); i++) {
                            if (((Integer) subtitleIndexes.get(i)).equals(selectedSubtitle)) {
                                selectedPosition = i;
                                break;
                            }
                        }

                        activity.showSettingsSubMenu(activity.getString(R.string.player_settings_subtitles), (String[]) subtitleNames.toArray(new String[0]), selectedPosition, new ChannelLiveOptionListener(activity, 2, subtitleIndexes));
                    }
                }

                return;
            case 12:
                String[] decoderNames = {activity.getString(R.string.player_settings_auto), activity.getString(R.string.player_decoder_hardware_only), activity.getString(R.string.player_decoder_software_preferred)};
                String decoderSetting = PrefsHolder.getInstance(activity).getDecoderMode();

                // Matching ignores case; a null or unrecognized setting selects Auto at 0, and
                // only "software" keeps the default 2.
                if ("hardware".equalsIgnoreCase(decoderSetting)) {
                    decoderIndex = 1;
                } else if (!"software".equalsIgnoreCase(decoderSetting)) {
                    decoderIndex = 0;
                }

                // Kind 3 gets no value list, so the listener works from the chosen position alone:
                // 0 Auto, 1 hardware only, 2 software preferred.
                activity.showSettingsSubMenu(activity.getString(R.string.player_settings_decoder), decoderNames, decoderIndex, new ChannelLiveOptionListener(activity, 3, null));
                return;
            default:
                // The main menu is shown first and then repositioned.
                activity.showSettingsMainMenu();
                activity.repositionSettingsPopup();
        }
    }
}
