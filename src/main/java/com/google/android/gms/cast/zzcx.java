package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelReader;

/**
 * Rebuilds a zzcy from a Parcel by reading tagged fields until the recorded end of the object.
 * Known ids fill locals, and the locals go to the constructor. Fields that never appear keep null
 * or 0.
 */
public final class zzcx implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      String type = null;
      int channelType = 0;
      int channelId = 0;
      String channelName = null;
      int end = ParcelReader.readObjectEnd(source);

      while(source.dataPosition() < end) {
         int header = source.readInt();
         // The char cast keeps the low 16 bits of the header as the field id. For example, a
         // header of 0x00080003 gives id 3 and fills channelType.
         switch((char)header) {
         case 2:
            type = ParcelReader.readString(header, source);
            break;
         case 3:
            channelType = ParcelReader.readInt(header, source);
            break;
         case 4:
            channelId = ParcelReader.readInt(header, source);
            break;
         case 5:
            channelName = ParcelReader.readString(header, source);
            break;
         default:
            // Unknown ids are skipped, so extra fields written by other versions do not break the
            // read.
            ParcelReader.skipField(header, source);
         }
      }

      // Runs after the loop to confirm the reader stopped exactly at the recorded end.
      ParcelReader.ensureAtEnd(end, source);
      return new zzcy(type, channelType, channelId, channelName);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzcy[size];
   }
}
