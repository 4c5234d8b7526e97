package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelReader;

/**
 * Rebuilds a VideoInfo from three int fields. Ids 2, 3 and 4 map to the three constructor
 * arguments in that order, and missing ones default to 0.
 */
public final class zzdb implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int hdrType = 0;
      int resolutionWidth = 0;
      int widthType = 0;
      int end = ParcelReader.readObjectEnd(source);

      while(source.dataPosition() < end) {
         int header = source.readInt();
         switch((char)header) {
         case 2:
            resolutionWidth = ParcelReader.readInt(header, source);
            break;
         case 3:
            widthType = ParcelReader.readInt(header, source);
            break;
         case 4:
            // Id 4 fills hdrType. Although it is declared first, it is passed last.
            hdrType = ParcelReader.readInt(header, source);
            break;
         default:
            ParcelReader.skipField(header, source);
         }
      }

      // Runs after the loop to confirm the reader is exactly at the recorded end.
      ParcelReader.ensureAtEnd(end, source);
      return new VideoInfo(resolutionWidth, widthType, hdrType);
   }

   @Override
   public final Object[] newArray(int size) {
      return new VideoInfo[size];
   }
}
