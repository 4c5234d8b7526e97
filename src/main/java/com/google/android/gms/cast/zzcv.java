package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * Gives a media-channel result made from nothing but a Status. The operation argument is not kept,
 * and custom data is always null.
 */
final class zzcv implements RemoteMediaPlayer.MediaChannelResult {
   private final Status zzao;

   public zzcv(RemoteMediaPlayer.zzb operation, Status status) {
      this.zzao = status;
   }

   @Override
   public final JSONObject getCustomData() {
      return null;
   }

   @Override
   public final Status getStatus() {
      return this.zzao;
   }
}
