/*
 * Extends ExoPlayer's audio renderer so the playback position it reports is shifted by an offset.
 * The offset comes from syncState when that field is set, and otherwise from audioOffsetUs, which
 * setAudioOffsetUs writes. Both fields are read again on each getPositionUs call, so a change
 * takes effect on the next position query.
 */
package com.galvilix.player.CustomPlayerUI;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import unnamed.AudioSyncState;

public class OffsetMediaCodecAudioRenderer extends MediaCodecAudioRenderer {

    /**
     * Volatile, so a write from one thread is seen by the thread that calls getPositionUs.
     */
    private volatile long audioOffsetUs = 0;

    /**
     * The player's audio sync setting; when set, its offset is used instead of audioOffsetUs, so
     * the offset changes as soon as the setting does.
     */
    public AudioSyncState syncState;

    public OffsetMediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
                                         Handler eventHandler, AudioRendererEventListener eventListener,
                                         AudioCapabilities capabilities) {
        super(context, mediaCodecSelector, eventHandler, eventListener, capabilities);
    }

    public OffsetMediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
                                         Handler eventHandler, AudioRendererEventListener eventListener,
                                         AudioSink audioSink) {
        super(context, mediaCodecSelector, eventHandler, eventListener, audioSink);
    }

    @Override
    public long getPositionUs() {
        // Reads the field once, so the null check and the add use the same object even if
        // syncState is reassigned in between. For example, with syncState null, a base of
        // 1,000,000 and audioOffsetUs of -50,000, this returns 950,000.
        AudioSyncState state = syncState;
        return super.getPositionUs() + (state != null ? state.offset : audioOffsetUs);
    }

    /**
     * Has no effect on the reported position while syncState is non-null.
     */
    public void setAudioOffsetUs(long offsetUs) {
        this.audioOffsetUs = offsetUs;
    }

    public long getAudioOffsetUs() {
        return audioOffsetUs;
    }
}
