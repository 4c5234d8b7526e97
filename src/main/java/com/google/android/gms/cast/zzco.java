/*
 * Forwards only custom JSON with the inherited zziz value to a two-argument zza on
 * RemoteMediaPlayer.zzf's result; zzcn and zzcq send the same pair through zzb and zzc.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzco extends RemoteMediaPlayer.zzb {
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzco(RemoteMediaPlayer player, ResultCallback callback, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zzig);
    }
}
