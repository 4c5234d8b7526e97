/*
 * Queues a media-channel request that carries a volume level and custom JSON. When it runs, it
 * hands the inherited zziz value, the volume and the data to the object that RemoteMediaPlayer.zzf
 * returns for the stored player.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ApiClient;

final class zzcs extends RemoteMediaPlayer.zzb {
   private final RemoteMediaPlayer zzib;
   private final double zziw;
   private final JSONObject zzig;

   public zzcs(RemoteMediaPlayer player, ApiClient owner, double volume, JSONObject customData) {
      zzib = player;
      zziw = volume;
      zzig = customData;
      player.super(owner);
   }

   @Override
   public final void zzb(com.google.android.gms.cast.internal.zzp client) {
      // The client argument is not used here; the call goes through the stored player instead.
      RemoteMediaPlayer.zzf(this.zzib).zza(this.zziz, this.zziw, this.zzig);
   }
}
