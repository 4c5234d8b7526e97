/*
 * Moves one queue item to a new index. It first looks up the item's current index with
 * RemoteMediaPlayer.zza, then turns the target index into the id of the item it should go before.
 * It sends that id with the moved id through the four-argument zza that zzcg also calls. An
 * unknown item, a negative index or a move to the item's own index ends the request with a failed
 * result, and nothing is sent.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.FetchConfigHelper;
import unnamed.ResultCallback;

final class zzcl extends RemoteMediaPlayer.zzb {
    private final int zzir;
    private final int zzis;
    private final JSONObject zzig;
    private final RemoteMediaPlayer zzib;

    public zzcl(RemoteMediaPlayer player, ResultCallback callback, int itemId, int newIndex, JSONObject customData) {
        player.super(callback);
        this.zzib = player;
        this.zzir = itemId;
        this.zzis = newIndex;
        this.zzig = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzp client) {
        int index = RemoteMediaPlayer.zza(zzib, zzir);
        if (index == -1) {
            setResult((RemoteMediaPlayer.MediaChannelResult)createFailedResult(new Status(0, null)));
        } else if (zzis < 0) {
            Locale locale = Locale.ROOT;
            String message = FetchConfigHelper.concat("Invalid request: Invalid newIndex ", this.zzis, ".");
            setResult((RemoteMediaPlayer.MediaChannelResult)createFailedResult(new Status(2001, message)));
        } else if (index == zzis) {
            setResult((RemoteMediaPlayer.MediaChannelResult)createFailedResult(new Status(0, null)));
        } else {
            // When moving forward, the item at the target slot shifts back, so look one further.
            int i = zzis;
            // Example: moving from index 1 to 3 reads queue index 4, so the item goes before what
            // now sits there; moving from 3 to 1 reads index 1.
            if (i > index) {
                ++i;
            }
            MediaQueueItem item = zzib.getMediaStatus().getQueueItem(i);
            // Id of the item to insert before, or 0 if there is none.
            int eAfterId = item != null ? item.getItemId() : 0;
            RemoteMediaPlayer.zzf(zzib).zza(this.zziz, new int[] { zzir }, eAfterId, zzig);
        }
    }
}
