package unnamed;

import android.widget.PopupWindow;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.google.android.exoplayer2.PlaybackParameters;

import java.util.List;

/**
 * Applies a row of the live player's settings submenus (PlayerClickListener 9 to 12): kind 0 the
 * playback speed (values: the speeds), 1 the audio track and 2 the subtitle track (values: the
 * track encodings of getSelectedAudioTrackIndex, Integer.MIN_VALUE off, -1 automatic, else a
 * group), 3 the decoder (auto, hardware only, software preferred), which rebuilds the player when
 * it changes.
 */
public final class ChannelLiveOptionListener implements OptionListener {
    public final ChannelLiveActivity activity;
    public final int kind;
    /**
     * The type depends on kind: float[] for 0 and a List of Integer for 1 and 2. It is not read
     * for 3.
     */
    public final Object values;

    public ChannelLiveOptionListener(ChannelLiveActivity activity, int kind, Object values) {
        this.activity = activity;
        this.kind = kind;
        this.values = values;
    }

    @Override
    public void onOptionSelected(int option) {
        ChannelLiveActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The player is static and can be null; then the chosen speed is not applied.
                if (ChannelLiveActivity.player != null) {
                    ChannelLiveActivity.player.setPlaybackParameters(new PlaybackParameters(((float[]) values)[option]));
                }
                return;
            case 1:
                activity.setAudioRendererOverride((Integer) ((List) values).get(option), false);
                return;
            case 2:
                activity.setSubtitleRendererOverride((Integer) ((List) values).get(option));
                return;
            default: {
                // Option 0, or any index other than 1 and 2, means auto.
                String mode = option == 1 ? "hardware" : option == 2 ? "software" : "auto";
                // Choosing the mode already stored returns early, so playback is not interrupted
                // by a rebuild.
                if (mode.equalsIgnoreCase(PrefsHolder.getInstance(activity).getDecoderMode())) {
                    return;
                }
                PrefsHolder.getInstance(activity).setDecoderMode(mode);
                PopupWindow popupWindow = activity.settingsPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The decoders are chosen when the player is built, so it is built again.
                activity.savePlaybackState();
                activity.preparePlayer();
            }
        }
    }
}
