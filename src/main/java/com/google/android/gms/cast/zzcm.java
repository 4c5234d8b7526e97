/*
 * Sends an item id with a position and custom JSON. The id is first checked with
 * RemoteMediaPlayer.zza, and an id that gives -1 ends the request with a failed result before
 * anything is sent.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcm extends RemoteMediaPlayer.zzb {
    private final long zzif;
    private final int zzir;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcm(RemoteMediaPlayer player, ResultCallback callback, int itemId, long position, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzir = itemId;
        this.zzif = position;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp channel) {
        if (RemoteMediaPlayer.zza(zzib, this.zzir) == -1) {
            setResult((RemoteMediaPlayer.MediaChannelResult)createFailedResult(new Status(0, null)));
        } else {
            // The id and position fill the second and third slots, which zzce, zzcf and zzci fix
            // at 0 and -1L.
            RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zzir, this.zzif, null, 0, null, this.zzig);
        }
    }
}
