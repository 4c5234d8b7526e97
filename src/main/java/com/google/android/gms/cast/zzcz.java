package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelReader;

/**
 * Rebuilds a TextTrackStyle from tagged Parcel fields with ids 2 to 13. It loops until the end
 * offset taken from the object header, then checks that the reader landed on that offset. Any
 * field that is absent keeps its default: null for the two strings, 0 for the float and for every
 * int.
 */
public final class zzcz implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectEnd(parcel);
      String fontFamily = null;
      String customData = null;
      float fontScale = 0.0F;
      int foregroundColor = 0;
      int backgroundColor = 0;
      int edgeType = 0;
      int edgeColor = 0;
      int windowType = 0;
      int windowColor = 0;
      int windowCornerRadius = 0;
      int fontGenericFamily = 0;
      int fontStyle = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch((char)header) {
         case 2:
            // Field 2 is the only one read straight from the Parcel. The size check is done first
            // so a header whose size is not 4 bytes is caught before readFloat runs.
            ParcelReader.ensureSize(parcel, header, 4);
            fontScale = parcel.readFloat();
            break;
         case 3:
            foregroundColor = ParcelReader.readInt(header, parcel);
            break;
         case 4:
            backgroundColor = ParcelReader.readInt(header, parcel);
            break;
         case 5:
            edgeType = ParcelReader.readInt(header, parcel);
            break;
         case 6:
            edgeColor = ParcelReader.readInt(header, parcel);
            break;
         case 7:
            windowType = ParcelReader.readInt(header, parcel);
            break;
         case 8:
            windowColor = ParcelReader.readInt(header, parcel);
            break;
         case 9:
            windowCornerRadius = ParcelReader.readInt(header, parcel);
            break;
         case 10:
            // Id 10 is a string between int fields, so ids do not group by type.
            fontFamily = ParcelReader.readString(header, parcel);
            break;
         case 11:
            fontGenericFamily = ParcelReader.readInt(header, parcel);
            break;
         case 12:
            fontStyle = ParcelReader.readInt(header, parcel);
            break;
         case 13:
            customData = ParcelReader.readString(header, parcel);
            break;
         default:
            ParcelReader.skipField(header, parcel);
         }
      }

      ParcelReader.ensureAtEnd(end, parcel);
      // The constructor order is not the id order: fontFamily (id 10) is the ninth argument, and
      // customData (id 13) is last after fontGenericFamily and fontStyle. Keep this order if
      // fields are added.
      return new TextTrackStyle(fontScale, foregroundColor, backgroundColor, edgeType, edgeColor, windowType, windowColor, windowCornerRadius, fontFamily, fontGenericFamily, fontStyle, customData);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TextTrackStyle[size];
   }
}
