/*
 * Sends a session-id request to the internal client, but first rejects a null or empty id locally.
 * The rejection gives status 2001 with a message, and the client is never called.
 */
package com.google.android.gms.cast;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import unnamed.ApiClient;
import unnamed.BaseClient;

final class zzk extends com.google.android.gms.cast.internal.zzaa {
   private final String val$sessionId;

   public zzk(Cast.CastApi.zza castApi, ApiClient owner, String applicationSessionId) {
      val$sessionId = applicationSessionId;
      super(owner);
   }

   @Override
   public final void doExecute(BaseClient baseClient) {
      this.zza((com.google.android.gms.cast.internal.zzp)baseClient);
   }

   @Override
   public final void zza(com.google.android.gms.cast.internal.zzp client) {
      // TextUtils.isEmpty is true for both null and "", so both cases set a failed result right
      // away.
      if(TextUtils.isEmpty(this.val$sessionId)) {
         Status status = new Status(2001, "IllegalArgument: sessionId cannot be null or empty", null);
         this.setResult(this.createFailedResult(status));
      } else {
         try {
            client.zza(this.val$sessionId, this);
         } catch (IllegalStateException e) {
            // Only a state exception from the client is turned into code 2001.
            this.zzaa(2001);
         }
      }

   }
}
