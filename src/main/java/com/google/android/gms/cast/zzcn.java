/*
 * Forwards only custom JSON with the inherited zziz value to the two-argument zzb on
 * RemoteMediaPlayer.zzf's result; zzco and zzcq send the same pair through zza and zzc.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcn extends RemoteMediaPlayer.zzb {
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcn(RemoteMediaPlayer player, ResultCallback callback, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zzb(this.zziz, this.zzig);
    }
}
