/*
 * Supplies ExoPlayer with the ordered list of decoders to try for a MIME type, with the order
 * chosen by selectorType. Types 0 and 3 copy the default list and, for video/avc only, re-sort it
 * when any decoder name contains the substring the loop checks. Type 1 and any value outside 0 to
 * 3 always re-sort with another comparator. Type 2 asks MediaCodecUtil directly. Each sorting
 * branch uses a different SortComparator mode.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PriorityDecoderSelector implements MediaCodecSelector {
    public final int selectorType;

    public PriorityDecoderSelector(int i) {
        this.selectorType = i;
    }

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecSelector
    public final List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        switch (selectorType) {
            case 0:
                String str = ChannelLiveActivity.currentChannelTitle;
                List<MediaCodecInfo> decoderInfos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                // The default list is copied first because Collections.sort needs a list it can
                // modify, and the selector's own list may not be. Without a match, the copy keeps
                // the default order.
                ArrayList arrayList = new ArrayList(decoderInfos);
                if ("video/avc".equals(mimeType)) {
                    // Reorder only when an Exynos decoder is present
                    Iterator<MediaCodecInfo> it = decoderInfos.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String str2 = it.next().name;
                        // A null decoder name is treated as empty and never matches. Lowercasing
                        // first makes the check case-insensitive, so an upper-case name still
                        // matches.
                        if ((str2 == null ? "" : str2.toLowerCase()).contains("exynos")) {
                            Collections.sort(arrayList, new SortComparator(1));
                            break;
                        }
                    }
                }
                return arrayList;
            case 1:
                String str3 = ChannelLiveActivity.currentChannelTitle;
                List<MediaCodecInfo> decoderInfos2 = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                ArrayList arrayList2 = new ArrayList(decoderInfos2);
                // Sorted for every MIME type and decoder set. Collections.sort is stable, so
                // decoders that the comparator ranks equal keep their default relative order.
                Collections.sort(arrayList2, new SortComparator(2));
                return arrayList2;
            case 2:
                // Skips MediaCodecSelector.DEFAULT and returns MediaCodecUtil's result with no
                // copy or reordering here.
                return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
            case 3:
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                List<MediaCodecInfo> decoderInfos3 = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                ArrayList arrayList3 = new ArrayList(decoderInfos3);
                // Same rule as type 0, but a match sorts with comparator mode 14 instead of 1.
                if ("video/avc".equals(mimeType)) {
                    Iterator<MediaCodecInfo> it2 = decoderInfos3.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        String str4 = it2.next().name;
                        if ((str4 == null ? "" : str4.toLowerCase()).contains("exynos")) {
                            Collections.sort(arrayList3, new SortComparator(14));
                            break;
                        }
                    }
                }
                return arrayList3;
            default:
                LoudnessEnhancer loudnessEnhancer2 = PlayerActivity.loudnessEnhancer;
                List<MediaCodecInfo> decoderInfos4 = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                ArrayList arrayList4 = new ArrayList(decoderInfos4);
                // Any selectorType other than 0 to 3, negatives included, sorts every list with
                // comparator mode 15.
                Collections.sort(arrayList4, new SortComparator(15));
                return arrayList4;
        }
    }
}
