package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.Preconditions;

/**
 * Class for creating {@link MediaStatus}s.
 */
public final class zzbv implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int headerPosition = Preconditions.A0(source);
        MediaInfo entity = null;
        long mediaSessionId = 0, currentTime = 0, lastUpdatedTime = 0;
        double playbackRate = 0, volume = 0;
        int playerState = 0, idleReason = 0, currentItemId = 0, objectType = 0, loadingItemId = 0, preloadedItemId = 0;
        boolean muted = false, autoplay = false;
        long[] activeTrackIds = null;
        String customData = null;
        ArrayList<MediaQueueItem> items = null;
        AdBreakStatus breakStatus = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange mediaLiveSeekableRange = null;
        MediaQueueData queueData = null;
        while (source.dataPosition() < headerPosition) {
            int next = source.readInt();
            switch ((char) next) {
                case '\u0002':
                    entity = (MediaInfo) Preconditions.x(source, next, MediaInfo.CREATOR);
                    break;
                case '\u0003':
                    mediaSessionId = Preconditions.l0(next, source);
                    break;
                case '\u0004':
                    playerState = Preconditions.j0(next, source);
                    break;
                case '\u0005':
                    playbackRate = Preconditions.h0(next, source);
                    break;
                case '\u0006':
                    idleReason = Preconditions.j0(next, source);
                    break;
                case '\u0007':
                    currentItemId = Preconditions.j0(next, source);
                    break;
                case '\b':
                    currentTime = Preconditions.l0(next, source);
                    break;
                case '\t':
                    lastUpdatedTime = Preconditions.l0(next, source);
                    break;
                case '\n':
                    volume = Preconditions.h0(next, source);
                    break;
                case  '\u000b':
                    muted = Preconditions.f0(next, source);
                    break;
                case '\f':
                    activeTrackIds = Preconditions.v(next, source);
                    break;
                case '\r':
                    objectType = Preconditions.j0(next, source);
                    break;
                case '\u000e':
                    loadingItemId = Preconditions.j0(next, source);
                    break;
                case '\u000f':
                    customData = Preconditions.y(next, source);
                    break;
                case '\u0010':
                    preloadedItemId = Preconditions.j0(next, source);
                    break;
                case '\u0011':
                    items = Preconditions.C(source, next, MediaQueueItem.CREATOR);
                    break;
                case '\u0012':
                    autoplay = Preconditions.f0(next, source);
                    break;
                case '\u0013':
                    breakStatus = (AdBreakStatus) Preconditions.x(source, next, AdBreakStatus.CREATOR);
                    break;
                case '\u0014':
                    videoInfo = (VideoInfo) Preconditions.x(source, next, VideoInfo.CREATOR);
                    break;
                case '\u0015':
                    mediaLiveSeekableRange = (MediaLiveSeekableRange) Preconditions.x(source, next, MediaLiveSeekableRange.CREATOR);
                    break;
                case '\u0016':
                    queueData = (MediaQueueData) Preconditions.x(source, next, MediaQueueData.CREATOR);
                    break;
                default:
                    Preconditions.w0(next, source);
                    break;
            }
        }
        Preconditions.G(headerPosition, source);
        return new MediaStatus(entity, mediaSessionId, playerState, playbackRate, idleReason, currentItemId, currentTime, lastUpdatedTime, volume, muted, activeTrackIds, objectType, loadingItemId, customData, preloadedItemId, items, autoplay, breakStatus, videoInfo, mediaLiveSeekableRange, queueData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaStatus[size];
    }
}
