/*
 * Holds an int array and custom JSON, and in zzb passes both after the inherited zziz value to a
 * three-argument zza, the form zzcj uses for one id.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcd extends RemoteMediaPlayer.zzb {
    private final int[] zzil;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcd(RemoteMediaPlayer player, ResultCallback callback, int[] trackIds, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzil = trackIds;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zzil, this.zzig);
    }
}
