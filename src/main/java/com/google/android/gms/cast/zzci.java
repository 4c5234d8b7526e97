/*
 * Sends only custom JSON through the seven-argument zza shared with zzce and zzcf. The int after
 * the null item array is 1 here, where zzcf passes -1.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzci extends RemoteMediaPlayer.zzb {
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzci(RemoteMediaPlayer player, ResultCallback callback, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, 0, -1L, null, 1, null, this.zzig);
    }
}
