/*
 * Forwards only custom JSON with the inherited zziz value to zzc on RemoteMediaPlayer.zzf's
 * result. The pair is the same one zzcn and zzco send, but the method called differs.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcq extends RemoteMediaPlayer.zzb {
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcq(RemoteMediaPlayer player, ResultCallback callback, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zzc(this.zziz, this.zzig);
    }
}
