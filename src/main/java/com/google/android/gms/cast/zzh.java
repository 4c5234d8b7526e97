/*
 * Launches an application by id using default LaunchOptions. A state exception becomes failure
 * 2001.
 */
package com.google.android.gms.cast;

import unnamed.ApiClient;
import unnamed.BaseClient;

final class zzh extends Cast.zza {
   private final String zzah;

   public zzh(Cast.CastApi.zza castApi, ApiClient owner, String appId) {
      zzah = appId;
      super(owner);
   }

   @Override
   public final void doExecute(BaseClient baseClient) {
      this.zza((com.google.android.gms.cast.internal.zzp)baseClient);
   }

   @Override
   public final void zza(com.google.android.gms.cast.internal.zzp client) {
      try {
         String appId = this.zzah;
         // A new options object is built on each run, with relaunch-if-running switched off before
         // the call, so an app that is already running is not relaunched.
         LaunchOptions options = new LaunchOptions();
         options.setRelaunchIfRunning(false);
         client.zza(appId, options, this);
      } catch (IllegalStateException e) {
         this.zzaa(2001);
      }
   }
}
