package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.ParcelReader;
import unnamed.UriResult;

/**
 * Rebuilds an ApplicationMetadata from tagged Parcel fields with ids 2 to 8, then checks that
 * reading ended at the recorded end. Strings, a typed list, a string list and a Uri each go
 * through ParcelReader helpers. Absent fields stay null.
 */
public final class zzd implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      ArrayList stringList = null;
      String applicationId = null;
      Uri senderAppIdentifier = null;
      String senderAppLaunchUrl = null;
      String namespaces = null;
      String applicationName = null;
      ArrayList imagesSize = null;
      int end = ParcelReader.readObjectEnd(source);

      while(source.dataPosition() < end) {
         int header = source.readInt();
         switch((char)header) {
         case 2:
            applicationId = ParcelReader.readString(header, source);
            break;
         case 3:
            namespaces = ParcelReader.readString(header, source);
            break;
         case 4:
            // The list elements are built with UriResult.CREATOR, so each entry is read as that
            // type whatever the local name suggests.
            imagesSize = ParcelReader.createTypedList(source, header, UriResult.CREATOR);
            break;
         case 5:
            stringList = ParcelReader.createStringList(header, source);
            break;
         case 6:
            applicationName = ParcelReader.readString(header, source);
            break;
         case 7:
            // The Uri comes from Uri.CREATOR; the cast is needed because the helper returns a
            // general Parcelable.
            senderAppIdentifier = (Uri)ParcelReader.createParcelable(source, header, Uri.CREATOR);
            break;
         case 8:
            senderAppLaunchUrl = ParcelReader.readString(header, source);
            break;
         default:
            // Unknown ids are skipped rather than rejected.
            ParcelReader.skipField(header, source);
         }
      }

      ParcelReader.ensureAtEnd(end, source);
      // The arguments follow id order, 2 through 8, so namespaces (id 3) comes before the list at
      // id 4.
      return new ApplicationMetadata(applicationId, namespaces, imagesSize, stringList, applicationName, senderAppIdentifier, senderAppLaunchUrl);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ApplicationMetadata[size];
   }
}
