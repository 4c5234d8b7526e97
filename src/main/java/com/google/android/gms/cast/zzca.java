/*
 * Holds a TextTrackStyle given at construction and, when zzb runs, passes it with the inherited
 * zziz value to the object returned by RemoteMediaPlayer.zzf.
 */
package com.google.android.gms.cast;

import unnamed.ResultCallback;

final class zzca extends RemoteMediaPlayer.zzb {
    private final TextTrackStyle zzih;
    private final RemoteMediaPlayer zzib;

    public zzca(RemoteMediaPlayer player, ResultCallback callback, TextTrackStyle textTrackStyle) {
        player.super(callback);
        this.zzib = player;
        this.zzih = textTrackStyle;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        RemoteMediaPlayer.zzf(zzib).zza(this.zziz, this.zzih);
    }
}
