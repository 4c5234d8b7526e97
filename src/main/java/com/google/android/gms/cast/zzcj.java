/*
 * Acts on one item id. If RemoteMediaPlayer.zza returns -1 for that id, the request ends at once
 * with a failed result. Otherwise the id goes out as a one-element array.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcj extends RemoteMediaPlayer.zzb {
    private final int zzir;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcj(RemoteMediaPlayer player, ResultCallback callback, int itemId, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzir = itemId;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        if (RemoteMediaPlayer.zza(zzib, this.zzir) == -1) {
            // Nothing is sent on this path; the failed result carries status code 0 and no
            // message.
            setResult((RemoteMediaPlayer.MediaChannelResult)createFailedResult(new Status(0, null)));
        } else {
            RemoteMediaPlayer.zzf(zzib).zza(this.zziz, new int[] { this.zzir }, this.zzig);
        }
    }
}
