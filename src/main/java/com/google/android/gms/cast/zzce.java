/*
 * Sends an item array and custom JSON through the seven-argument zza also called by zzcf, zzci,
 * zzck and zzcm. Only the item slot carries a caller value; the other slots are fixed at 0, -1L, 0
 * and null.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzce extends RemoteMediaPlayer.zzb {
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;
    private final MediaQueueItem[] zzim;

    public zzce(RemoteMediaPlayer player, ResultCallback callback, MediaQueueItem[] items, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzim = items;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, 0, -1L, this.zzim, 0, null, this.zzig);
    }
}
