package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelReader;

/**
 * Rebuilds a VastAdsRequest from two optional string fields, ids 2 and 3. Other ids are skipped,
 * and a missing field stays null.
 */
public final class zzda implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      String adTagUrl = null;
      String adsResponse = null;
      int end = ParcelReader.readObjectEnd(parcel);

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch((char)header) {
         case 2:
            adTagUrl = ParcelReader.readString(header, parcel);
            break;
         case 3:
            adsResponse = ParcelReader.readString(header, parcel);
            break;
         default:
            ParcelReader.skipField(header, parcel);
         }
      }

      // Checks that the loop stopped exactly at the end offset read at the start.
      ParcelReader.ensureAtEnd(end, parcel);
      return new VastAdsRequest(adTagUrl, adsResponse);
   }

   @Override
   public final Object[] newArray(int size) {
      return new VastAdsRequest[size];
   }
}
