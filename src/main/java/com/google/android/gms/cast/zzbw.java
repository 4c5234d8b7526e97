package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Preconditions;

/**
 * Class for creating {@link MediaTrack}s.
 */
public final class zzbw implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int headerPosition = Preconditions.A0(source);
        long id = 0;
        int type = 0, subtype = 0;
        String contentId = null, contentType = null, name = null, language = null, customData = null;
        while (source.dataPosition() < headerPosition) {
            int next = source.readInt();
            switch ((char) next) {
                case '\u0002':
                    id = Preconditions.l0(next, source);
                    break;
                case '\u0003':
                    type = Preconditions.j0(next, source);
                    break;
                case '\u0004':
                    contentId = Preconditions.y(next, source);
                    break;
                case '\u0005':
                    contentType = Preconditions.y(next, source);
                    break;
                case '\u0006':
                    name = Preconditions.y(next, source);
                    break;
                case '\u0007':
                    language = Preconditions.y(next, source);
                    break;
                case '\b':
                    subtype = Preconditions.j0(next, source);
                    break;
                case '\t':
                    customData = Preconditions.y(next, source);
                    break;
                default:
                    Preconditions.w0(next, source);
                    break;
            }
        }
        Preconditions.G(headerPosition, source);
        return new MediaTrack(id, type, contentId, contentType, name, language, subtype, customData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
}
