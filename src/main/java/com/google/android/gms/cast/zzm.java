package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

/**
 * Gives an application connection result that holds only a Status. Metadata, application status
 * and session id are null, and getWasLaunched is false.
 */
final class zzm implements Cast.ApplicationConnectionResult {
   private final Status zzao;

   public zzm(Cast.zza operation, Status status) {
      // The operation argument is ignored; only the status is kept.
      this.zzao = status;
   }

   @Override
   public final ApplicationMetadata getApplicationMetadata() {
      return null;
   }

   @Override
   public final String getApplicationStatus() {
      return null;
   }

   @Override
   public final String getSessionId() {
      return null;
   }

   @Override
   public final Status getStatus() {
      return this.zzao;
   }

   @Override
   public final boolean getWasLaunched() {
      return false;
   }
}
