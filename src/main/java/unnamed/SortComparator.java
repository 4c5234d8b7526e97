package unnamed;

import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeasonGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

import java.util.Comparator;

/**
 * The "Normal", "A-Z" and "Z-A" orders of the VOD lists; kind picks the list and the order.
 * Seasons: 10 ascending, 9 descending by season number. Movies: 11 A-Z, 12 Z-A by name, 13 Normal
 * (the panel's num). Series: 15 A-Z, 16 Normal, 17 Z-A. Episodes: 23 and 26 Normal (season, then
 * episode number), 24 and 27 A-Z, 25 and 28 Z-A by title. Names compare without case. Decoders
 * (lists of MediaCodecInfo): 1 and 2 the live player's, 14 the player's, software first; Java's
 * sort is stable, so the platform order stays among equals.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    /**
     * The players' decoder rank (PlayerActivity.decoderRank, ChannelLiveActivity.hardwareCodecRank):
     * 0 for the platform software decoders (c2.android., omx.google.), 1 for any other.
     */
    private static int decoderRank(MediaCodecInfo info) {
        String name = info.name != null ? info.name.toLowerCase() : "";
        return name.startsWith("c2.android.") || name.startsWith("omx.google.") ? 0 : 1;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
            case 2:
            case 14:
                return Integer.compare(decoderRank((MediaCodecInfo) a), decoderRank((MediaCodecInfo) b));
            case 9:
                return Integer.compare(((SeasonGetterSetter) b).getSeason(), ((SeasonGetterSetter) a).getSeason());
            case 10:
                return Integer.compare(((SeasonGetterSetter) a).getSeason(), ((SeasonGetterSetter) b).getSeason());
            case 11:
                return ((MovieStreamsGetterSetter) a).getName().compareToIgnoreCase(((MovieStreamsGetterSetter) b).getName());
            case 12:
                return ((MovieStreamsGetterSetter) b).getName().compareToIgnoreCase(((MovieStreamsGetterSetter) a).getName());
            case 13:
                return Integer.compare(((MovieStreamsGetterSetter) a).getNum(), ((MovieStreamsGetterSetter) b).getNum());
            case 15:
                return ((SeriesStreamsGetterSetter) a).getName().compareToIgnoreCase(((SeriesStreamsGetterSetter) b).getName());
            case 16:
                return Integer.compare(((SeriesStreamsGetterSetter) a).getNum(), ((SeriesStreamsGetterSetter) b).getNum());
            case 17:
                return ((SeriesStreamsGetterSetter) b).getName().compareToIgnoreCase(((SeriesStreamsGetterSetter) a).getName());
            case 23:
            case 26: {
                EpisodeGetterSetter x = (EpisodeGetterSetter) a;
                EpisodeGetterSetter y = (EpisodeGetterSetter) b;
                int bySeason = Integer.compare(x.getSeason(), y.getSeason());
                return bySeason != 0 ? bySeason : Integer.compare(x.getEpisodeNum(), y.getEpisodeNum());
            }
            case 24:
            case 27:
                return ((EpisodeGetterSetter) a).getTitle().compareToIgnoreCase(((EpisodeGetterSetter) b).getTitle());
            case 25:
            case 28:
                return ((EpisodeGetterSetter) b).getTitle().compareToIgnoreCase(((EpisodeGetterSetter) a).getTitle());
            default:
                throw new IllegalArgumentException("sort kind " + kind);
        }
    }
}
