/*
 * Sends a single queue item with an index, a position and custom JSON through the same
 * seven-argument zza that zzcc calls, after the inherited zziz value.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcb extends RemoteMediaPlayer.zzb {
    private final int zzij;
    private final long zzif;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;
    private final MediaQueueItem zzii;

    public zzcb(RemoteMediaPlayer player, ResultCallback callback, MediaQueueItem item, int index, long position, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzii = item;
        this.zzij = index;
        this.zzif = position;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp channel) {
        // The item is wrapped in a new one-element array, and the two zeros between the index and
        // the position are the same on every call from this class.
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, new MediaQueueItem[] { this.zzii }, this.zzij, 0, 0, this.zzif, this.zzig);
    }
}
