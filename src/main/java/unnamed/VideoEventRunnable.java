/*
 * Runnable holding a video EventDispatcher, decoder counters and an event type; run passes the
 * dispatcher and counters to one of two static EventDispatcher methods.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class VideoEventRunnable implements Runnable {
    public final int eventType;
    public final com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public VideoEventRunnable(
            com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher dispatcher,
            DecoderCounters counters,
            int eventType
    ) {
        this.eventType = eventType;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        // eventType 0 selects the first method; every other value falls through to the second.
        switch (eventType) {
            case 0:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.c(dispatcher, counters);
                break;
            default:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.g(dispatcher, counters);
                break;

        }
    }
}
