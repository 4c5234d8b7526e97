/*
 * Carries a queue load request: items, start index, repeat mode, position and custom JSON, all
 * fixed at construction. zzb forwards them in that order, after the inherited zziz value, to
 * RemoteMediaPlayer.zzf's result.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzbz extends RemoteMediaPlayer.zzb {
    private final int zzid, zzie;
    private final long zzif;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;
    private final MediaQueueItem[] zzic;

    public zzbz(RemoteMediaPlayer player, ResultCallback callback, MediaQueueItem[] items, int startIndex, int repeatMode, long position, JSONObject customData) {
        // The qualified super call makes player the enclosing instance of the inner class
        // RemoteMediaPlayer.zzb.
        player.super(callback);
        this.zzib = player;
        this.zzic = items;
        this.zzid = startIndex;
        this.zzie = repeatMode;
        this.zzif = position;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp channel) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zzic, this.zzid, this.zzie, this.zzif, this.zzig);
    }
}
