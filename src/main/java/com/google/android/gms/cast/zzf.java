/*
 * Runs a call that passes an application id and a session id to the internal client. Either
 * argument or state exceptions are turned into a failure with code 2001.
 */
package com.google.android.gms.cast;

import unnamed.ApiClient;
import unnamed.BaseClient;

final class zzf extends com.google.android.gms.cast.internal.zzaa {
   private final String zzaf;
   private final String zzag;

   public zzf(Cast.CastApi.zza castApi, ApiClient owner, String appId, String sessionId) {
      zzaf = appId;
      zzag = sessionId;
      super(owner);
   }

   @Override
   public final void doExecute(BaseClient baseClient) {
      // The cast means any client that is not the internal zzp type throws ClassCastException
      // here.
      this.zza((com.google.android.gms.cast.internal.zzp)baseClient);
   }

   @Override
   public final void zza(com.google.android.gms.cast.internal.zzp client) {
      try {
         // The operation passes itself so the client can complete it later.
         client.zza(this.zzaf, this.zzag, this);
      } catch (IllegalArgumentException e) {
         this.zzaa(2001);
      } catch (IllegalStateException e) {
         this.zzaa(2001);
      }
   }
}
