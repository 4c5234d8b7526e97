/*
 * Listens for an operation's result and reports failures back to the player that owns the holder,
 * keyed by the request id captured at construction.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import unnamed.OperationResult;
import unnamed.ResultListener;

final class zzcu implements ResultListener {
   private final RemoteMediaPlayer.zza zzjc;
   private final long zzjb;

   public zzcu(RemoteMediaPlayer.zza holder, long requestId) {
      this.zzjc = holder;
      this.zzjb = requestId;
   }

   @Override
   public final void onResult(OperationResult result) {
      Status status = (Status)result;
      // Only a status whose a() returns false is forwarded, as the id plus status.f. Any other
      // status is dropped.
      if (!status.a()) {
         RemoteMediaPlayer.zzf(this.zzjc.this$0).zzb(this.zzjb, status.f);
      }
   }
}
