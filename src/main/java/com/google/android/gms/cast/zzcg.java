/*
 * Forwards an int array, an int index and custom JSON, after the inherited zziz value, to the
 * four-argument zza. zzcl calls the same form with one id and a computed neighbour id.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcg extends RemoteMediaPlayer.zzb {
    private final int[] zzin;
    private final int zzij;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcg(RemoteMediaPlayer player, ResultCallback callback, int[] trackIds, int index, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzin = trackIds;
        this.zzij = index;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zzin, this.zzij, this.zzig);
    }
}
