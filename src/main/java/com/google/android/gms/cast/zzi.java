/*
 * Issues the client's argument-free zzb call with this operation. An IllegalStateException becomes
 * failure code 2001.
 */
package com.google.android.gms.cast;

import unnamed.ApiClient;
import unnamed.BaseClient;

final class zzi extends com.google.android.gms.cast.internal.zzaa {
   public zzi(Cast.CastApi.zza castApi, ApiClient owner) {
      super(owner);
   }

   @Override
   public final void doExecute(BaseClient baseClient) {
      // The cast fails for any client that is not the internal zzp type.
      this.zza((com.google.android.gms.cast.internal.zzp)baseClient);
   }

   @Override
   public final void zza(com.google.android.gms.cast.internal.zzp client) {
      try {
         client.zzb(this);
      } catch (IllegalStateException e) {
         this.zzaa(2001);
      }
   }
}
