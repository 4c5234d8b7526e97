/*
 * Holds a player and a long array of track ids; when zzb runs, it passes the inherited zziz value
 * and that array to the object returned by RemoteMediaPlayer.zzf.
 */
package com.google.android.gms.cast;

import unnamed.ResultCallback;

final class zzbx extends RemoteMediaPlayer.zzb {
    private final long[] zzia;
    private final RemoteMediaPlayer zzib;

    public zzbx(RemoteMediaPlayer player, ResultCallback callback, long[] trackIds) {
        player.super(callback);
        this.zzib = player;
        this.zzia = trackIds;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp channel) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zzia);
    }
}
