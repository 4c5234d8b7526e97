/*
 * Declares a client surface. It has getters for metadata, status, standby and input states, volume
 * and mute, and overloaded zza, zzb, zzc and zzd calls that return a ConfigTask.
 */
package com.google.android.gms.cast;

import unnamed.ClientKey;
import unnamed.ConfigTask;

public interface zzo {
   ClientKey getApiKey();

   ApplicationMetadata getApplicationMetadata();

   String getApplicationStatus();

   int getStandbyState();

   int getActiveInputState();

   double getVolume();

   boolean isMute();

   ConfigTask zza(double volume);

   ConfigTask zza(String id);

   ConfigTask zza(String namespace, Cast.MessageReceivedCallback callback);

   ConfigTask zza(String applicationId, LaunchOptions options);

   ConfigTask zza(String applicationId, String sessionId);

   ConfigTask zza(boolean mute);

   /**
    * This is the only zza overload with no return value; it takes a zzn listener.
    */
   void zza(zzn listener);

   ConfigTask zzb();

   ConfigTask zzb(String namespace);

   ConfigTask zzb(String namespace, String message);

   ConfigTask zzc();

   ConfigTask zzd();
}
