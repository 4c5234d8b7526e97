/*
 * Holds a boolean flag and custom JSON; when zzb runs, it passes both after the inherited zziz
 * value to a three-argument zza on RemoteMediaPlayer.zzf's result.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcr extends RemoteMediaPlayer.zzb {
    private final boolean zziv;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcr(RemoteMediaPlayer player, ResultCallback callback, boolean muted, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zziv = muted;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zziv, this.zzig);
    }
}
