package unnamed;

import android.content.res.Resources;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Locale;

/**
 * Track names of the players' track menus: the library's name followed by the codec, e.g.
 * "English, Stereo (AAC)", so tracks that differ only in codec can be told apart.
 */
public final class CustomTrackNameProvider extends DefaultTrackNameProvider {
    public CustomTrackNameProvider(Resources resources) {
        super(resources);
    }

    @Override
    public String getTrackName(Format format) {
        String name = super.getTrackName(format);
        String mime = format.sampleMimeType;
        if (mime == null) {
            return name;
        }
        // With no slash, indexOf gives -1 and the whole type is kept; for example, audio/mp4a-latm
        // becomes MP4A-LATM and audio/x-flac becomes FLAC.
        String codec = mime.substring(mime.indexOf('/') + 1);
        if (codec.startsWith("x-")) {
            codec = codec.substring(2);
        }
        // Both E-AC-3 types, plain and JOC, are shown as E-AC3.
        if (MimeTypes.AUDIO_E_AC3.equals(mime) || MimeTypes.AUDIO_E_AC3_JOC.equals(mime)) {
            codec = "e-ac3";
        }
        return name + " (" + codec.toUpperCase(Locale.US) + ")";
    }
}
