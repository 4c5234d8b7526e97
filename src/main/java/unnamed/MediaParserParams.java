/*
 * Static helpers that set named parameters on an Android MediaParser and move parsing forward
 * through a seekable reader. Most setters pass the value true under a fixed key. Two pass a value
 * supplied by the caller, and one passes an empty string. advance hands the reader to the parser
 * for one parsing step and lets any IOException from reading reach the caller.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import android.media.MediaParser;

import java.io.IOException;

public abstract class MediaParserParams {

    public static void setIgnoreTimestampOffset(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ignoreTimestampOffset", true);
    }

    public static void setIgnoreSpliceInfoStream(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", true);
    }

    public static void setTsMode(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.mode", "");
    }

    public static void setIgnoreAacStream(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreAacStream", true);
    }

    public static void setEagerlyExposeTrackType(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", true);
    }

    /**
     * The caller's list is passed unchanged as the parameter value.
     */
    public static void setExposeCaptionFormats(MediaParser parser, ImmutableList list) {
        parser.setParameter(
                "android.media.mediaParser.exposeCaptionFormats", list);
    }

    public static void advance(MediaParser parser, MediaParser.SeekableInputReader reader)
            throws IOException {
        // The boolean that MediaParser.advance returns is dropped, so callers cannot learn from
        // this method whether more input remains.
        parser.advance(reader);
    }

    /**
     * A boxed Boolean is passed as given, so the caller chooses between true and false.
     */
    public static void setOverrideInBandCaptionDeclarations(MediaParser parser, Boolean bool) {
        parser.setParameter(
                "android.media.mediaParser.overrideInBandCaptionDeclarations", bool);
    }

    public static void setInBandCryptoInfo(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.inBandCryptoInfo", true);
    }

    public static void setIgnoreAvcStream(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", true);
    }
}
