/*
 * Builds seek options from the position, resume state and custom JSON fixed at construction. It
 * sends them with the inherited zziz value through a two-argument zza, building new options on
 * each zzb call.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import unnamed.ResultCallback;

final class zzcp extends RemoteMediaPlayer.zzb {
    private final long zzit;
    private final int zziu;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcp(RemoteMediaPlayer player, ResultCallback callback, long position, int resumeState, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzit = position;
        this.zziu = resumeState;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, new MediaSeekOptions.Builder().setPosition(zzit).setResumeState(zziu).setCustomData(zzig).build());
    }
}
