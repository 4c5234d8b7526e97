/*
 * Queues a media-channel request with no arguments of its own. When it runs, only the inherited
 * zziz value goes to zzb on the player's zzf object.
 */
package com.google.android.gms.cast;

import unnamed.ApiClient;

final class zzct extends RemoteMediaPlayer.zzb {
   private final RemoteMediaPlayer zzib;

   public zzct(RemoteMediaPlayer player, ApiClient owner) {
      zzib = player;
      player.super(owner);
   }

   @Override
   public final void zzb(com.google.android.gms.cast.internal.zzp client) {
      RemoteMediaPlayer.zzf(this.zzib).zzb(this.zziz);
   }
}
