/*
 * Each callback stores or counts one value in a public field of the live screen, then calls
 * updateDebugOverlay, so the overlay is redrawn after every change. This listener keeps no state
 * of its own and never resets those fields.
 */
package unnamed;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.io.IOException;

/**
 * Feeds the live screen's debug overlay ("playerDebugOverlay" setting): the video decoder and
 * format in use, the dropped frames, and how often the stream was prepared, reconnected after a
 * load error, or failed.
 */
public final class DebugAnalyticsListener implements AnalyticsListener {
    public final ChannelLiveActivity activity;

    public DebugAnalyticsListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        activity.decoderName = decoderName;
        activity.updateDebugOverlay();
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
        // A 25.0 fps format gives, for example, "video/avc 1920x1080 @25". A frame rate of zero or
        // below, as when the stream states none, drops the @ part.
        activity.formatName = format.sampleMimeType + " " + format.width + "x" + format.height
                + (format.frameRate > 0 ? " @" + Math.round(format.frameRate) : "");
        activity.updateDebugOverlay();
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        // Adds each batch to a running total, so the overlay shows all drops since the field was
        // last set elsewhere.
        activity.droppedFrames += droppedFrames;
        activity.updateDebugOverlay();
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        // Every entry into buffering counts, whether it is the first load or a later stall.
        if (state == Player.STATE_BUFFERING) {
            activity.prepareCount++;
            activity.updateDebugOverlay();
        }
    }

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Counts every reported load error, cancelled ones included, since wasCanceled is not
        // read.
        activity.reconnectCount++;
        activity.updateDebugOverlay();
    }

    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
        activity.errorCount++;
        activity.updateDebugOverlay();
    }
}
