/*
 * Relays channel callbacks to a RemoteMediaPlayer. The metadata, preload, queue and status
 * callbacks each pass the held player to a different static RemoteMediaPlayer method. The ad break
 * callback and the five zza, zzb and zzc array callbacks do nothing.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzak;

final class zzby implements zzak {
    private final RemoteMediaPlayer zzib;

    public zzby(RemoteMediaPlayer player) {
        this.zzib = player;
    }

    @Override
    public final void onMetadataUpdated() {
        RemoteMediaPlayer.zzb(zzib);
    }

    @Override
    public final void onPreloadStatusUpdated() {
        RemoteMediaPlayer.zzd(zzib);
    }

    @Override
    public final void onQueueStatusUpdated() {
        RemoteMediaPlayer.zzc(zzib);
    }

    @Override
    public final void onStatusUpdated() {
        RemoteMediaPlayer.zza(zzib);
    }

    @Override
    public final void onAdBreakStatusUpdated() {

    }

    @Override
    public final void zza(int[] ids) {

    }
    
    @Override
    public final void zzb(int[] ids) {

    }

    @Override
    public final void zza(int[] ids, int repeatMode) {

    }

    @Override
    public final void zzb(MediaQueueItem[] items) {

    }

    @Override
    public final void zzc(int[] types) {

    }
}
