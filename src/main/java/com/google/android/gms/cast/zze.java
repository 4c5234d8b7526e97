/*
 * Builds the internal Cast client from the API options. The options object is cast to CastOptions
 * and checked with a message before any field is read.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import unnamed.ClientBuilder;
import unnamed.ClientSettings;
import unnamed.ConnectedClient;
import unnamed.ConnectionCallbacks;
import unnamed.ConnectionFailedListener;
import unnamed.FileSizeUtils;

final class zze extends ClientBuilder {
   public zze() {
   }

   @Override
   public final ConnectedClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
      Cast.CastOptions options = (Cast.CastOptions)apiOptions;
      FileSizeUtils.checkNotNull(options, "Setting the API options is required.");
      // The options fields are passed as zzak, zzam, zzal, then extras. Note that zzam comes
      // before zzal, so keep that order if the constructor changes.
      return new com.google.android.gms.cast.internal.zzp(context, looper, clientSettings, options.zzak, options.zzam, options.zzal, options.extras, connectionCallbacks, connectionFailedListener);
   }
}
