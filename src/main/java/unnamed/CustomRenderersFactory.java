package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.CustomPlayerUI.OffsetMediaCodecAudioRenderer;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

import java.util.ArrayList;

/**
 * The players' renderers: decoders are ordered by the stored decoder mode (auto, hardware only,
 * software preferred; see PriorityDecoderSelector), and the audio renderer is an
 * OffsetMediaCodecAudioRenderer so the audio sync setting (syncState) shifts audio against video.
 * Kind 0 is the live player, kind 1 the player, whose audioSyncState this factory sets.
 */
public final class CustomRenderersFactory extends DefaultRenderersFactory {
    public final int kind;
    public final AudioSyncState syncState;

    /**
     * For kind 0 decoderHost must be a ChannelLiveActivity, and for any other kind both hosts must
     * be PlayerActivity, or the casts throw; syncHost is not read for kind 0.
     */
    public CustomRenderersFactory(Context context, FragmentActivity decoderHost, FragmentActivity syncHost, int kind) {
        super(context);
        this.kind = kind;
        // One AudioSyncState per factory, shared with the audio renderer built below, so a change
        // made to it reaches playback.
        syncState = new AudioSyncState();
        String mode;
        if (kind == 0) {
            // The live player takes syncState from this factory itself.
            mode = ((ChannelLiveActivity) decoderHost).decoderMode;
        } else {
            mode = ((PlayerActivity) decoderHost).decoderMode;
            ((PlayerActivity) syncHost).audioSyncState = syncState;
        }
        // Selector kinds: 0/3 auto, 1/4 software preferred (live/player), 2 hardware order as
        // the platform lists it.
        int selector;
        // Case is ignored, and any other mode, null included, picks the auto selector.
        if ("hardware".equalsIgnoreCase(mode)) {
            selector = 2;
        } else if ("software".equalsIgnoreCase(mode)) {
            selector = kind == 0 ? 1 : 4;
        } else {
            selector = kind == 0 ? 0 : 3;
        }
        setMediaCodecSelector(new PriorityDecoderSelector(selector));
    }

    @Override
    protected void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector,
                                       boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler,
                                       AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
        // The library's renderers go into a scratch list first, so the MediaCodecAudioRenderer can
        // be swapped out before anything reaches out.
        ArrayList<Renderer> renderers = new ArrayList<>();
        super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,
                audioSink, eventHandler, eventListener, renderers);
        // Built after the library's renderer so the shared audio sink reports to this one; it
        // takes that renderer's place, keeping the extension renderers' order around it.
        OffsetMediaCodecAudioRenderer offsetRenderer = new OffsetMediaCodecAudioRenderer(context, mediaCodecSelector,
                eventHandler, eventListener, audioSink);
        offsetRenderer.syncState = syncState;
        for (Renderer renderer : renderers) {
            // Each MediaCodecAudioRenderer in the list is replaced by this one offsetRenderer
            // instance; if there is none, offsetRenderer is left unused.
            out.add(renderer instanceof MediaCodecAudioRenderer ? offsetRenderer : renderer);
        }
    }
}
