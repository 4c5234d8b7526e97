/*
 * Joins an application by id and session id through the four-argument client call. An
 * IllegalStateException becomes failure 2001.
 */
package com.google.android.gms.cast;

import unnamed.ApiClient;
import unnamed.BaseClient;

final class zzj extends Cast.zza {
   private final String zzah;
   private final String val$sessionId;
   private final zzbe zzaj;

   public zzj(Cast.CastApi.zza castApi, ApiClient owner, String appId, String sessionId, zzbe session) {
      zzah = appId;
      val$sessionId = sessionId;
      // the given session is not passed on
      zzaj = null;
      super(owner);
   }

   @Override
   public final void doExecute(BaseClient baseClient) {
      this.zza((com.google.android.gms.cast.internal.zzp)baseClient);
   }

   @Override
   public final void zza(com.google.android.gms.cast.internal.zzp client) {
      try {
         // The third argument is always the null stored in zzaj.
         client.zza(this.zzah, this.val$sessionId, this.zzaj, this);
      } catch (IllegalStateException e) {
         this.zzaa(2001);
      }
   }
}
