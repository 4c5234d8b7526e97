package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.galvilix.player.Activities.ChannelLiveActivity;

/**
 * The live player's audio sync bar (kind 0): progress 0..200 in 50 ms steps, 100 being no offset.
 * Moving it by hand sets the offset, shows it and restarts the overlay's hide timer.
 */
public final class AudioSyncSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ChannelLiveActivity activity;
    public final TextView valueText;
    public final int kind;

    public AudioSyncSeekBarListener(ChannelLiveActivity activity, TextView valueText, int kind) {
        this.activity = activity;
        this.valueText = valueText;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code changes nothing here. Only a user's drag or key press moves the
        // offset.
        if (!fromUser) {
            return;
        }
        ChannelLiveActivity activity = this.activity;
        // Worked example: progress 0 gives -5000 ms, 100 gives 0 and 200 gives +5000 ms.
        activity.audioSyncMs = (progress - 100) * 50L;
        if (activity.audioSyncController != null) {
            // The controller works in microseconds, hence the factor of 1000. While it is null,
            // only audioSyncMs takes the new value.
            activity.audioSyncController.offset = activity.audioSyncMs * 1000L;
        }
        activity.showAudioSyncValue(valueText, activity.audioSyncMs);
        activity.scheduleAudioSyncHide();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.scheduleAudioSyncHide();
    }
}
