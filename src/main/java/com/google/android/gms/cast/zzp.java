package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.ParcelReader;
import unnamed.UriResult;

/**
 * Rebuilds a CastDevice from tagged Parcel fields with ids 2 to 16. Strings, ints, a typed list
 * and a byte array are read through ParcelReader or the Parcel, and the loop runs until the
 * recorded end. The constructor arguments follow id order exactly. Every missing field keeps its
 * default.
 */
public final class zzp implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      String deviceId = null;
      String secureAddress = null;
      String deviceVersion = null;
      String model = null;
      String friendlyName = null;
      ArrayList tryDeviceVersionCommand = null;
      String RPCProtocolVersion = null;
      String protocolVersion = null;
      String networkConfiguration = null;
      byte[] servicePort = null;
      String extraInfo = null;
      int port = 0;
      int capabilities = 0;
      // status starts at -1, not 0, so a Parcel without id 10 yields -1.
      int status = -1;
      int instanceId = 0;
      int end = ParcelReader.readObjectEnd(source);

      while(source.dataPosition() < end) {
         int header = source.readInt();
         switch((char)header) {
         case 2:
            deviceId = ParcelReader.readString(header, source);
            break;
         case 3:
            secureAddress = ParcelReader.readString(header, source);
            break;
         case 4:
            deviceVersion = ParcelReader.readString(header, source);
            break;
         case 5:
            model = ParcelReader.readString(header, source);
            break;
         case 6:
            friendlyName = ParcelReader.readString(header, source);
            break;
         case 7:
            port = ParcelReader.readInt(header, source);
            break;
         case 8:
            // The list entries are built by UriResult.CREATOR.
            tryDeviceVersionCommand = ParcelReader.createTypedList(source, header, UriResult.CREATOR);
            break;
         case 9:
            capabilities = ParcelReader.readInt(header, source);
            break;
         case 10:
            status = ParcelReader.readInt(header, source);
            break;
         case 11:
            RPCProtocolVersion = ParcelReader.readString(header, source);
            break;
         case 12:
            protocolVersion = ParcelReader.readString(header, source);
            break;
         case 13:
            instanceId = ParcelReader.readInt(header, source);
            break;
         case 14:
            networkConfiguration = ParcelReader.readString(header, source);
            break;
         case 15:
            // a zero-sized field leaves the array null
            int len1=ParcelReader.readSize(header, source);
            // The start of the payload is recorded so the reader can be moved by the declared
            // size, not by however far createByteArray advanced.
            int pos1=source.dataPosition();
            if(len1==0)servicePort = null;
            else {
            servicePort = source.createByteArray();
            // This jumps to exactly pos1 + len1. For example, a field of size 12 starting at
            // position 100 leaves the reader at 112, so the next header is read from the right
            // place.
            source.setDataPosition(pos1 + len1);}
            break;
         case 16:
            extraInfo = ParcelReader.readString(header, source);
            break;
         default:
            // Unknown ids are skipped, which keeps the reader aligned for the ids that follow.
            ParcelReader.skipField(header, source);
         }
      }

      // Runs after the loop to confirm the reader ended exactly at the recorded end.
      ParcelReader.ensureAtEnd(end, source);
      return new CastDevice(deviceId, secureAddress, deviceVersion, model, friendlyName, port, tryDeviceVersionCommand, capabilities, status, RPCProtocolVersion, protocolVersion, instanceId, networkConfiguration, servicePort, extraInfo);
   }

   @Override
   public final Object[] newArray(int size) {
      return new CastDevice[size];
   }
}
