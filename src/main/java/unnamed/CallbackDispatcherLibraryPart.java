/*
 * One object stores a kind code and a target, and each interface method casts the target to the
 * type it expects before delegating or doing the work itself. Both fields are final, so a kind
 * paired with the wrong target only fails, with a ClassCastException, when that callback fires.
 * The request sender posts a gzip-compressed JSON body and turns the HTTP outcome into a status
 * code, an optional redirect URL and a value read from the reply. The get cases run SQLite
 * transactions on an event store, and the remaining methods forward to helpers of their target.
 */
package unnamed;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.ext.av1.Gav1Decoder;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The library-internal cases of the R8-merged class CallbackDispatcher: the datatransport
 * backend request and event-store cleanup, the Firebase Remote Config, Crashlytics and sessions
 * continuations, androidx's content commit and ExoPlayer's decoder, extractor, download and display
 * callbacks. The real library jars serve these, so this file is kept out of the build; the app's
 * cases (the multi-screen players, the VPN file picker, the aspect-ratio and EPG-source error
 * callbacks) stay in CallbackDispatcher.
 */
public final class CallbackDispatcherLibraryPart implements ObjectTransformer, Deferred.DeferredHandler, RequirementsWatcher.Listener, ValueSupplier, BinarySearchSeeker.SeekTimestampConverter, TaskContinuation, OutputBuffer.Owner, CacheWriter.ProgressListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, RequestSender, VideoFrameReleaseHelper.DisplayHelper.Listener, ContentCommitListener {
    /**
     * Read only by apply, get, releaseOutputBuffer and then(ConfigTask) to pick a branch; every
     * other method has one behaviour and ignores it.
     */
    public final int kind;
    /**
     * Its runtime type depends on the method and kind: a BackendConfig for sendRequest, an
     * EventStore for get's default case, an AppCompatEditText for onCommitContent.
     */
    public final Object target;

    public CallbackDispatcherLibraryPart(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Failures while writing the body become status 500 (connect or unknown host) or 400 (encoding
     * or other I/O). Failures from getResponseCode or from reading the reply propagate as
     * IOException, because the try blocks cover only the write and the read.
     */
    public final BackendResponse sendRequest(Object obj) throws IOException {
        BackendRequest backendRequest = (BackendRequest) obj;
        BackendConfig backendConfig = (BackendConfig) this.target;
        URL url = backendRequest.url;
        if (Log.isLoggable(ActivityThemer.logTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.url.openConnection();
        // The connect timeout is a fixed 30 seconds; only the read timeout comes from the config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backendConfig.readTimeoutMs);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here: 301, 302 and 307 come back to the caller with their
        // Location, so it chooses whether to retry.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        // This header must match the GZIPOutputStream wrapping below, or the server would read
        // compressed bytes as plain JSON.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = backendRequest.apiKey;
        // The key header is sent only when the request carries a key; a null key sends none.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Resources close in reverse order, so the gzip stream closes, writing its trailer, before
        // the connection's output stream.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            backendConfig.encoder.encode(backendRequest.body, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e2) {
            ActivityThemer.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            ActivityThemer.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(ActivityThemer.logTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        ActivityThemer.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        ActivityThemer.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Any other non-200 code, including other 3xx codes, falls to the next branch and returns
        // with no URL and a value of 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        }
        // The reply is gunzipped only when its Content-Encoding is exactly "gzip"; any other or
        // missing header reads the raw stream.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            return new BackendResponse(responseCode, null, JsonTimestampReader.read(new BufferedReader(new InputStreamReader(responseStream))).value);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 7 and 10 delegate to their target. Any other kind reads the input as a Cursor of
        // (count, name) rows, records each as dropped for being too old, and returns null. get's
        // default case reaches this with kind 21.
        switch (this.kind) {
            case 7:
                return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
            case 10:
                return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
            default:
                Cursor cursor = (Cursor) obj;
                EventStore eventStore = (EventStore) this.target;
                // moveToNext starts before the first row, so every row is visited once, and an
                // empty cursor records nothing.
                while (cursor.moveToNext()) {
                    // Column 0 is COUNT(*) and column 1 is transport_name, matching the SELECT
                    // that get's default case runs.
                    int i = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.recordDropped(i, EventDropReason.MESSAGE_TOO_OLD, string);
                }
                return null;
        }
    }

    /**
     * Returns true only when the view consumes the whole payload. If the permission request fails,
     * it returns false before anything is built.
     */
    public boolean onCommitContent(CommittedContent content, int flags, Bundle opts) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean consumed = false;
        // Bit 1 is the read-URI-permission grant flag, which is honoured only from API 25, so
        // older devices skip the permission step.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoImpl) content.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return consumed;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoImpl) content.impl).unwrap();
            // The caller's bundle is copied, not changed, before the extra is added; a null bundle
            // becomes an empty one.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoImpl impl = (ContentInfoImpl) content.impl;
        ClipData data = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoBuilder builder;
        // API 31 and up use the platform builder. Older versions fill the compat builder's fields
        // directly with the same clip and source value 2.
        if (sdkInt >= 31) {
            builder = new ContentInfoBuilderApi31(data, 2);
        } else {
            ContentInfoBuilderCompat compatBuilder = new ContentInfoBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = data;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(opts);
        ContentPayload payload = builder.build();
        // A null remainder means the view consumed the whole payload.
        if (ContentReceivers.performReceiveContent((AppCompatEditText) this.target, payload) == null) {
            consumed = true;
        }
        return consumed;
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final Object get() {
        // Kind 24 clears dropped-event records and stamps the upload time, kind 25 reads dropped
        // counts, and any other kind purges expired events and returns how many it deleted.
        switch (this.kind) {
            case 24: {
                EventStore eventStore = (EventStore) ((EventStoreOwner) this.target).store;
                SQLiteDatabase openDatabase = eventStore.openDatabase();
                openDatabase.beginTransaction();
                // endTransaction rolls back unless setTransactionSuccessful was reached, so if
                // either statement throws, both tables stay unchanged.
                try {
                    openDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock value is joined into the SQL text as a number; the same
                    // transaction also clears log_event_dropped.
                    openDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute();
                    openDatabase.setTransactionSuccessful();
                } finally {
                    openDatabase.endTransaction();
                }
                return null;
            }
            case 25: {
                EventStore eventStore2 = (EventStore) this.target;
                int i = EventCountSummary.initialCount;
                // A query object with an empty item list, null source and limit, and an empty
                // filter goes with an empty map to a row mapper of kind 12. The mapper's result is
                // this case's return value.
                EventQuery eventQuery = new EventQuery(4, false);
                eventQuery.source = null;
                ArrayList arrayList = new ArrayList();
                eventQuery.items = arrayList;
                eventQuery.limit = null;
                eventQuery.filter = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase openDatabase2 = eventStore2.openDatabase();
                openDatabase2.beginTransaction();
                EventCountSummary eventCountSummary;
                try {
                    eventCountSummary = (EventCountSummary) EventStore.queryRows(openDatabase2.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new EventRowMapper(eventStore2, hashMap, 12, eventQuery));
                    openDatabase2.setTransactionSuccessful();
                } finally {
                    openDatabase2.endTransaction();
                }
                return eventCountSummary;
            }
            default: {
                EventStore eventStore3 = (EventStore) this.target;
                // For example, a clock at 10,000 ms and maxAgeMs of 3,000 give a cutoff of 7,000.
                // Events below 7,000 are counted and deleted, and one at exactly 7,000 stays
                // because both queries use a strict less-than.
                long cutoff = eventStore3.clock.now() - eventStore3.settings.maxAgeMs;
                SQLiteDatabase openDatabase3 = eventStore3.openDatabase();
                openDatabase3.beginTransaction();
                int delete;
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    // The count runs before the delete and in the same transaction, so the rows
                    // reported as dropped are the rows removed. Each row goes to apply's default
                    // branch through a kind 21 dispatcher.
                    EventStore.queryRows(openDatabase3.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr), new CallbackDispatcherLibraryPart(21, eventStore3));
                    delete = openDatabase3.delete("events", "timestamp_ms < ?", strArr);
                    openDatabase3.setTransactionSuccessful();
                } finally {
                    openDatabase3.endTransaction();
                }
                // The int count is boxed, since get returns Object.
                return delete;
            }
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Forwards the provider, along with the proxy target, to the proxy class's static helper.
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        // On a change of the default display, the new display goes with the target to the helper's
        // static method.
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public final void onProgress(long j, long j2, long j3) {
        // The three progress values are passed on unchanged, in the same order, with the
        // downloader target.
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, j, j2, j3);
    }

    @Override // com.google.android.exoplayer2.scheduler.RequirementsWatcher.Listener
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        // Forwards the watcher and its new requirements state to the download manager's static
        // handler.
        DownloadManager.b((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override // com.google.android.exoplayer2.decoder.OutputBuffer.Owner
    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        // Kind 11 returns a video buffer to the AV1 decoder. Any other kind treats the buffer as a
        // subtitle buffer of a subtitle decoder.
        switch (this.kind) {
            case 11:
                ((Gav1Decoder) this.target).releaseOutputBuffer((VideoDecoderOutputBuffer) outputBuffer);
                return;
            default:
                SubtitleOutputBuffer subtitleOutputBuffer = (SubtitleOutputBuffer) outputBuffer;
                ((SimpleSubtitleDecoder) this.target).releaseOutputBuffer(subtitleOutputBuffer);
                return;
        }
    }

    @Override
    public final ConfigTask then(Object obj) {
        // Hands the fetched config container, with the fetch response target, to the fetch
        // handler's static continuation.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    @Override // com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long j) {
        // Turns a seek time in microseconds into a FLAC sample number. At 44,100 Hz, 2,000,000 µs
        // gives sample 88,200.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override
    public final Object then(ConfigTask task) {
        // Kind 8 continues Remote Config and kind 22 continues session reporting. Any other kind
        // passes the task with the latch target to the Crashlytics helper.
        switch (this.kind) {
            case 8:
                return FirebaseRemoteConfig.d((RemoteConfigSource) this.target, task);
            case 22:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            default:
                return Utils.b((CountDownLatch) this.target, task);
        }
    }
}
