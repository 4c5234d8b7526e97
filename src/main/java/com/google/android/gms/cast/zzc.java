package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Preconditions;

/**
 * Class for creating {@link AdBreakStatus}s.
 */
public final class zzc implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int headerPosition = Preconditions.A0(source);
        long currentBreakPosition = 0, currentBreakClipPosition = 0, whenSkippable = 0;
        String breakId = null, breakClipId = null;
        while (source.dataPosition() < headerPosition) {
            int next = source.readInt();
            switch ((char) next) {
                case '\u0002':
                    currentBreakPosition = Preconditions.l0(next, source);
                    break;
                case '\u0003':
                    currentBreakClipPosition = Preconditions.l0(next, source);
                    break;
                case '\u0004':
                    breakId = Preconditions.y(next, source);
                    break;
                case '\u0005':
                    breakClipId = Preconditions.y(next, source);
                    break;
                case '\u0006':
                    whenSkippable = Preconditions.l0(next, source);
                    break;
                default:
                    Preconditions.w0(next, source);
                    break;
            }
        }
        Preconditions.G(headerPosition, source);
        return new AdBreakStatus(currentBreakPosition, currentBreakClipPosition, breakId, breakClipId, whenSkippable);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdBreakStatus[size];
    }
}
