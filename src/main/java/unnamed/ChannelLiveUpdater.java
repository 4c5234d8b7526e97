/*
 * Runnable bound to a ChannelLiveActivity that does one of two jobs by tag. Tag 0 closes the
 * no-internet dialog and resumes playback. Any other tag refreshes the loading overlay (stream id,
 * speed, buffer fill) and reposts itself every 700 ms. The refresh shares state with the activity:
 * it drains the activity's byte counter, stores the derived speed with its timestamp, and reads
 * the static player.
 */
package unnamed;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.R;

import java.util.Locale;

/**
 * Either closes the connection dialog and resumes playback, or refreshes the loading info
 * (stream id, download speed, buffer fill) and reschedules itself.
 */
public final class ChannelLiveUpdater implements Runnable {

    public final int tag;

    public final ChannelLiveActivity activity;

    public ChannelLiveUpdater(ChannelLiveActivity activity, int tag) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The default branch comes first in the source, but matching is by value, so only tag 0
        // reaches the dialog case.
        switch (this.tag) {
            default:
                ChannelLiveActivity channelLiveActivity = this.activity;
                long now = System.currentTimeMillis();
                // On the first tick loadingStartMs is 0, so elapsed is 0 and no speed is computed.
                long elapsed = channelLiveActivity.loadingStartMs > 0 ? (now - channelLiveActivity.loadingStartMs) : 0;
                // getAndSet resets the counter, so each tick measures only the bytes since the
                // previous tick.
                long bytesDelta = channelLiveActivity.bytesLoaded.getAndSet(0);
                channelLiveActivity.loadingStartMs = now;
                if (elapsed > 0 && bytesDelta > 0) {
                    // Bytes per millisecond is about KB/s. For example, 70000 bytes over 700 ms
                    // gives 100.0, shown as "100.0KB/s".
                    channelLiveActivity.speedValue = (double) bytesDelta / elapsed;
                    channelLiveActivity.lastUpdateMs = now;
                }
                if (channelLiveActivity.loadingContentIdText != null) {
                    channelLiveActivity.loadingContentIdText.setText(channelLiveActivity.getString(R.string.loading_channel_id_prefix) + " " + channelLiveActivity.getCurrentStreamIdLabel());
                }
                if (channelLiveActivity.loadingSpeedText != null) {
                    double speed = 0;
                    // If no new bytes have arrived for more than 1500 ms, the shown speed falls
                    // back to 0.
                    boolean stale = channelLiveActivity.lastUpdateMs > 0 && (now - channelLiveActivity.lastUpdateMs) > 1500;
                    if (channelLiveActivity.lastUpdateMs > 0 && !stale) speed = channelLiveActivity.speedValue;
                    // A speed of 1000 or more switches to MB/s: 2500 becomes "2.5MB/s".
                    String text = (speed >= 1000.0) ? String.format(Locale.US, "%.1fMB/s", speed / 1000.0) : String.format(Locale.US, "%.1fKB/s", speed);
                    channelLiveActivity.loadingSpeedText.setText(text);
                }
                if (channelLiveActivity.loadingBufferText != null) {
                    int pct = 0;
                    try {
                        if (ChannelLiveActivity.player != null) {
                            // Fill is measured against a 2500 ms window once the player is ready
                            // and 5000 ms before. For example, 1250 ms buffered ahead while ready
                            // gives 50%.
                            long bufferWindowMs = channelLiveActivity.playerReady ? 2500 : 5000;
                            long frontBuffer = ChannelLiveActivity.player.getBufferedPosition() - ChannelLiveActivity.player.getCurrentPosition();
                            if (frontBuffer < 0) frontBuffer = 0;
                            pct = (int) Math.min(100, frontBuffer * 100 / bufferWindowMs);
                        }
                    } catch (Exception ignored) {}
                    channelLiveActivity.loadingBufferText.setText(pct + "%");
                }
                if (channelLiveActivity.loadingInfoHandler != null) {
                    // The loop continues only while the handler field is non-null.
                    channelLiveActivity.loadingInfoHandler.postDelayed(this, 700); // alle 700ms updaten
                }
                break;
            case 0:
                ChannelLiveActivity liveActivity = this.activity;
                liveActivity.noInternetDialog.dismiss();
                liveActivity.applyImmersiveUi();
                // togglePlayPause is called only while the player is paused, so it resumes
                // playback.
                if (ChannelLiveActivity.player != null && !ChannelLiveActivity.player.isPlaying()) {
                    ChannelLiveActivity.togglePlayPause();
                }
                break;
        }
    }
}
