/*
 * Forwards an item array, an index and custom JSON through the seven-argument zza also called by
 * zzcb, filling the remaining slots with 0, -1 and -1L.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcc extends RemoteMediaPlayer.zzb {
    private final int zzij;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;
    private final MediaQueueItem[] zzik;

    public zzcc(RemoteMediaPlayer player, ResultCallback callback, MediaQueueItem[] items, int index, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzik = items;
        this.zzij = index;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        // Unlike zzcb, this class always passes -1L in the position slot instead of a caller
        // value.
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zzik, this.zzij, 0, -1, -1L, this.zzig);
    }
}
