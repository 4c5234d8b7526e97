/*
 * Sends one int and custom JSON through the seven-argument zza shared with zzce. The int fills the
 * sixth slot, which zzce, zzcf and zzci leave null, and the slot before it is 0.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzck extends RemoteMediaPlayer.zzb {
    private final int zzie;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzck(RemoteMediaPlayer player, ResultCallback callback, int itemId, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzie = itemId;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, 0, -1L, null, 0, this.zzie, this.zzig);
    }
}
