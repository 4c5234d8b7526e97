/*
 * Builds a media load request from the info, autoplay flag, position, track ids and JSON fixed at
 * construction, and sends it with the inherited zziz value through a two-argument zza.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzch extends RemoteMediaPlayer.zzb {
    private final long zzif;
    private final long[] zziq;
    private final boolean zzip;
    private final JSONObject zzig;
    private final MediaInfo zzio;
    private final RemoteMediaPlayer zzib;

    public zzch(RemoteMediaPlayer player, ResultCallback callback, MediaInfo mediaInfo, boolean autoplay, long position, long[] activeTrackIds, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzio = mediaInfo;
        this.zzip = autoplay;
        this.zzif = position;
        this.zziq = activeTrackIds;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp channel) {
        // The request is built and sent while holding the lock on the object from
        // RemoteMediaPlayer.zze, so code that synchronizes on that object cannot run in between.
        synchronized (RemoteMediaPlayer.zze(zzib)) {
            RemoteMediaPlayer.zzf(zzib).zza(this.zziz, new MediaLoadRequestData.Builder().setMediaInfo(this.zzio).setAutoplay(zzip).setCurrentTime(zzif).setActiveTrackIds(zziq).setCustomData(zzig).build());
        }
    }
}
