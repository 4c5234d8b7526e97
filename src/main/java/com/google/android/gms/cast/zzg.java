/*
 * Launches an application by id with caller-supplied LaunchOptions through the internal client.
 * Only IllegalStateException becomes failure code 2001.
 */
package com.google.android.gms.cast;

import unnamed.ApiClient;
import unnamed.BaseClient;

final class zzg extends Cast.zza {
   private final String zzah;
   private final LaunchOptions zzai;

   public zzg(Cast.CastApi.zza castApi, ApiClient owner, String appId, LaunchOptions launchOptions) {
      zzah = appId;
      zzai = launchOptions;
      super(owner);
   }

   @Override
   public final void doExecute(BaseClient baseClient) {
      this.zza((com.google.android.gms.cast.internal.zzp)baseClient);
   }

   @Override
   public final void zza(com.google.android.gms.cast.internal.zzp client) {
      try {
         // Unlike zzf, an IllegalArgumentException is not caught here and reaches the caller.
         client.zza(this.zzah, this.zzai, this);
      } catch (IllegalStateException e) {
         this.zzaa(2001);
      }
   }
}
