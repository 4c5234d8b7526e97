package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.cast.zzdm;

import unnamed.ClientBuilder;
import unnamed.ClientSettings;
import unnamed.ConnectedClient;
import unnamed.ConnectionCallbacks;
import unnamed.ConnectionFailedListener;

/**
 * Builds the remote-display client zzdm from CastRemoteDisplayOptions. The options' zzbf value
 * goes into a Bundle under "configuration", and zzak and zzbg are passed directly.
 */
final class zzq extends ClientBuilder {
   public zzq() {
   }

   @Override
   public final ConnectedClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
      // There is no null check, so options must be non-null before its fields are read.
      CastRemoteDisplay.CastRemoteDisplayOptions options = (CastRemoteDisplay.CastRemoteDisplayOptions)apiOptions;
      // A new Bundle is made on each build, so clients do not share extras.
      Bundle extras = new Bundle();
      extras.putInt("configuration", options.zzbf);
      return new zzdm(context, looper, clientSettings, options.zzak, extras, options.zzbg, connectionCallbacks, connectionFailedListener);
   }
}
