/*
 * Implements many unrelated single-method callbacks in one class. The int type given at
 * construction picks the library call in each method that switches on it, and the other methods
 * ignore it. One instance can therefore act differently per interface, e.g. type 25 makes
 * createExtractors return the Mp4Extractor set, while evaluate has no case 25 and falls back to
 * the Mp3Extractor predicate. It also builds an HMAC primitive from a key, parses serialized Tink
 * HmacKey data into a key, and creates MediaParser-based extractors that ignore type.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;

public final class SwitchingExtractorFactory
        implements LibraryVersionComponent.VersionExtractor, I40, ExtractorsFactory, Bundleable.Creator, FR, BC, gR, Id3Decoder.FramePredicate, Response.ErrorListener, ChunkExtractor.Factory, ProgressiveMediaExtractor.Factory, HlsExtractorFactory, nv {

    /**
     * Read by the switching methods. A value a switch does not list falls to that switch's default
     * branch, e.g. type 3 in createExtractors yields the Ogg extractors.
     */
    public final int type;


    public SwitchingExtractorFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object a(uZ z) throws GeneralSecurityException {
        // the cast rejects keys of another type
        cy key = (cy) z;
        // The cast on the line above throws ClassCastException for any key that is not a cy.
        ie primitive = new ie(key);
        // The primitive is built before the uH.j(2) check, so when the check fails it is discarded
        // and the method throws instead of returning it.
        if (!uH.j(2)) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        return primitive;
    }

    @Override
    public final Object apply_2(Object obj) {
        return Mp4Extractor.a((Track) obj);
    }

    @Override
    public final uZ b(iS serializedKey) throws GeneralSecurityException {
        bx keyAccess = bx.p;
        // Only this exact type URL is parsed. Any other URL throws IllegalArgumentException, not
        // GeneralSecurityException.
        if (((String) serializedKey.c).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                // Parses the serialized value with the registry from Oq.a(). An hB or
                // IllegalArgumentException during parsing or building is rethrown below as
                // GeneralSecurityException.
                ay hmacKeyProtoParseFrom = ay.G((Xa) serializedKey.g, Oq.a());
                // Only version 0 passes, e.g. a key with version 1 throws before any building
                // starts.
                if (hmacKeyProtoParseFrom.E() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                iw builder = new iw(7, false);
                builder.f = null;
                builder.g = null;
                builder.h = null;
                builder.i = A3.n;
                // The size comes from the byte count of C(), e.g. 32 bytes gives 32.
                builder.f = Integer.valueOf(hmacKeyProtoParseFrom.C().size());
                builder.g = hmacKeyProtoParseFrom.D().C();
                builder.h = iy.a(hmacKeyProtoParseFrom.D().B());
                builder.i = iy.b((gP) serializedKey.i);
                fy parameters = builder.h();
                Vy keyBuilder = new Vy(11, false);
                keyBuilder.h = null;
                keyBuilder.f = null;
                keyBuilder.g = parameters;
                // Key material from C() is wrapped with the keyAccess value read at the start, and
                // the id comes from serializedKey.j before k() builds the key.
                keyBuilder.h = xC.w(hmacKeyProtoParseFrom.C().l(), keyAccess);
                keyBuilder.f = (Integer) serializedKey.j;
                return keyBuilder.k();
            } catch (hB | IllegalArgumentException e) {
                throw new GeneralSecurityException("Parsing HmacKey failed");
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
    }

    @Override
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput) throws IOException {
        // HLS chunks always get the MediaParser-backed extractor, whatever the type.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each listed type returns that container format's own extractor array. Every other value,
        // including types the class uses for other roles, yields Ogg.
        switch (this.type) {
            case 5:
                return FlacExtractor.a();
            case 6:
                return FlvExtractor.a();
            case 7:
                return FragmentedMp4Extractor.a();
            case 14:
                return MatroskaExtractor.a();
            case 22:
                return Mp3Extractor.a();
            case 25:
                return Mp4Extractor.b();
            default:
                return OggExtractor.a();
        }
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        // A new adapter is created on every call, independent of type.
        return new MediaParserExtractorAdapter();
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Type 12 uses the ID3 decoder's frame predicate. Every other type uses Mp3Extractor's
        // predicate.
        switch (this.type) {
            case 12:
                return Id3Decoder.a(i, i2, i3, i4, i5);
            default:
                return Mp3Extractor.b(i, i2, i3, i4, i5);
        }
    }

    @Override
    public final String extract(Object obj) {
        // The argument must be a Context, or the cast throws.
        Context context = (Context) obj;
        // Type 0 and every other type call two different FirebaseCommonRegistrar helpers on the
        // same context.
        switch (this.type) {
            case 0:
                return FirebaseCommonRegistrar.d(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Type chooses which Bundleable class rebuilds the bundle. Any unlisted type rebuilds a
        // Player.PositionInfo.
        switch (this.type) {
            case 8:
                return HeartRating.b(bundle);
            case 15:
                return MediaItem.a(bundle);
            case 16:
                return MediaItem.ClippingProperties.a(bundle);
            case 17:
                return MediaItem.LiveConfiguration.a(bundle);
            case 18:
                return MediaMetadata.a(bundle);
            case 27:
                return PercentageRating.b(bundle);
            case 28:
                return PlaybackParameters.a(bundle);
            default:
                return Player.PositionInfo.a(bundle);
        }
    }

    /**
     * Volley errors are ignored here: nothing is shown or logged.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public I50 then(Object obj) {
        // Type 2 expects a ConfigContainer, and every other type expects a FetchResponse, so
        // passing the wrong one throws on the cast.
        switch (this.type) {
            case 2:
                return FirebaseRemoteConfig.c((ConfigContainer) obj);
            case 3:
                return FirebaseRemoteConfig.e((ConfigFetchHandler.FetchResponse) obj);
            default:
                return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    @Override
    public final boolean apply(Object obj) {
        // The argument must be a String for the cast to succeed, and TextUtils2.a gives the
        // answer.
        return TextUtils2.a((String) obj);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The interface default ends up in createExtractors() above, so type still picks the
        // extractors and uri and map do not.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput) {
        // Chunk extraction always goes through MediaParserChunkExtractor, and type plays no part.
        return MediaParserChunkExtractor.a(i, format, z, list, trackOutput);
    }
}
