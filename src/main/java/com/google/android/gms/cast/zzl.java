/*
 * Calls the same two-argument client method as zzk with an empty string. An IllegalStateException
 * becomes failure 2001.
 */
package com.google.android.gms.cast;

import unnamed.ApiClient;
import unnamed.BaseClient;

final class zzl extends com.google.android.gms.cast.internal.zzaa {
   public zzl(Cast.CastApi.zza castApi, ApiClient owner) {
      super(owner);
   }

   @Override
   public final void doExecute(BaseClient baseClient) {
      this.zza((com.google.android.gms.cast.internal.zzp)baseClient);
   }

   @Override
   public final void zza(com.google.android.gms.cast.internal.zzp client) {
      try {
         // This passes "" directly, an id that zzk's own check would reject before reaching the
         // client.
         client.zza("", this);
      } catch (IllegalStateException e) {
         this.zzaa(2001);
      }
   }
}
