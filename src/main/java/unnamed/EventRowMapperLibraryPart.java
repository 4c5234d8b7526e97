/*
 * Serves several callback roles from one object, with kind choosing the role and first, second and
 * third holding that role's objects. In apply, kind 10 turns event rows from a cursor into
 * persisted events, kind 11 writes one event with its context, payload chunks and metadata, and
 * any other kind groups dropped-event counts by log source into a summary. persistEvent builds a
 * kind-11 instance and runs it inside the event store's transaction, then schedules work for the
 * event's context. onListLoaded and then only unpack their stored objects and pass them on to
 * other code.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.galvilix.player.fetch.fetch2.fetch.FetchImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the library-internal roles R8 merged into EventRowMapper (datatransport's SQLite event store, Fetch's list callback, Remote Config continuations), kept out of the build.
 */
public final class EventRowMapperLibraryPart implements ContinuationHandler, DatabaseFunction, TaskListener, ResultCallback3, StoreFunction, SynchronizedWork {
    /**
     * The meaning and types of first, second and third depend on kind, and each branch casts them.
     * A mismatch between kind and the stored objects fails with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order differs from field order: obj goes to first, obj2 to second, i to kind and
     * obj3 to third. persistEvent builds one as (store, record, 11, context).
     */
    public EventRowMapperLibraryPart(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public Object apply(Object obj) {
        // CACHE_FULL serves two branches: kind 11 records it as the reason a rejected event was
        // dropped, and the default branch matches stored reason numbers against it.
        final Payload payload = Payload.CACHE_FULL;
        switch (this.kind) {
            // Here first is the EventStore, second the ArrayList the results are appended to, and
            // third the TransportContext given to every event read. Cursor columns are: 0 id, 1
            // transport name, 2 event millis, 3 uptime, 4 encoding, 5 inline payload, 6 code, 7
            // inline flag.
            case 10: {
                Cursor cursor2 = (Cursor) obj;
                EventStore event_store = (EventStore) this.first;
                // getClass() throws NullPointerException when first is null, so a missing store
                // fails before any row is read.
                event_store.getClass();
                while (cursor2.moveToNext()) {
                    long eventId = cursor2.getLong(0);
                    boolean inline = cursor2.getInt(7) != 0;
                    EventBuilder builder = new EventBuilder(0);
                    builder.metadata = new HashMap();
                    String string = cursor2.getString(1);
                    // A null transport name aborts the whole read. Events appended before that row
                    // stay in the list.
                    if (string == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = string;
                    builder.eventMillis = cursor2.getLong(2);
                    builder.uptimeMillis = cursor2.getLong(3);
                    if (inline) {
                        String encoding_name = cursor2.getString(4);
                        // A null encoding column falls back to EventStore.DEFAULT_ENCODING. The
                        // non-inline path at 761 does the same.
                        PayloadEncoding encoding = encoding_name == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(encoding_name);
                        byte[] blob = cursor2.getBlob(5);
                        builder.payload = new EncodedPayload(encoding, blob);
                    } else {
                        String encoding_name2 = cursor2.getString(4);
                        PayloadEncoding encoding2 = encoding_name2 == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(encoding_name2);
                        // Non-inline payloads live in event_payloads rows ordered by sequence_num,
                        // which are joined back together. For example, chunks of 3 and 2 bytes
                        // give a 5-byte array, with the second chunk copied at offset 3.
                        Cursor query = event_store.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] payload_bytes;
                        try {
                            ArrayList chunks = new ArrayList();
                            int length = 0;
                            while (query.moveToNext()) {
                                byte[] chunk = query.getBlob(0);
                                chunks.add(chunk);
                                length += chunk.length;
                            }
                            // The first pass sums the chunk lengths, so the array is allocated
                            // once at its exact size.
                            payload_bytes = new byte[length];
                            int offset = 0;
                            for (int i = 0; i < chunks.size(); i++) {
                                byte[] chunk2 = (byte[]) chunks.get(i);
                                System.arraycopy(chunk2, 0, payload_bytes, offset, chunk2.length);
                                offset += chunk2.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading or copying throws.
                            query.close();
                        }
                        builder.payload = new EncodedPayload(encoding2, payload_bytes);
                    }
                    // Code is optional: a NULL column leaves the builder's code unset rather than
                    // storing 0.
                    if (!cursor2.isNull(6)) {
                        builder.code = cursor2.getInt(6);
                    }
                    EventRecord record = builder.build();
                    TransportContext transport_context = (TransportContext) this.third;
                    PersistedEvent persisted_event = new PersistedEvent(eventId, transport_context, record);
                    ((ArrayList) this.second).add(persisted_event);
                }
                return null;
            }
            // Here obj is the database of the running transaction, first the EventStore, second
            // the EventRecord and third its TransportContext.
            case 11: {
                SQLiteDatabase the_database = (SQLiteDatabase) obj;
                EventStore event_store2 = (EventStore) this.first;
                // Database size is page_count times page_size. For example, 1000 pages of 4096
                // bytes give 4,096,000 bytes.
                long databaseSize = event_store2.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * event_store2.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                StoreConfig store_config = event_store2.config;
                long max_storage_size = store_config.maxStorageSize;
                EventRecord record = (EventRecord) this.second;
                String transport_name = record.transportName;
                // At or above maxStorageSize the event is not stored. It is counted as one dropped
                // event for its transport with reason CACHE_FULL, and -1 is returned instead of a
                // row id.
                if (databaseSize >= max_storage_size) {
                    event_store2.recordDroppedEvent(1L, payload, transport_name);
                    return -1L;
                }
                TransportContext transport_context = (TransportContext) this.third;
                // An existing transport_contexts row is reused. Otherwise a new one is inserted
                // with next_request_ms 0, and its extras are Base64-encoded with flag 0
                // (Base64.DEFAULT) when present.
                Long existing_id = EventStore.findContextId(the_database, transport_context);
                long context_id;
                if (existing_id != null) {
                    context_id = existing_id.longValue();
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transport_context.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(transport_context.priority)));
                    contentValues.put("next_request_ms", (Integer) 0);
                    byte[] extras = transport_context.extras;
                    if (extras != null) {
                        contentValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    context_id = the_database.insert("transport_contexts", null, contentValues);
                }
                EncodedPayload encoded_payload = record.payload;
                byte[] payload_bytes = encoded_payload.bytes;
                int length2 = payload_bytes.length;
                int max_blob_size = store_config.maxBlobSize;
                // A payload is stored inline when its length is at most maxBlobSize. Otherwise the
                // events row gets an empty payload and the bytes go to event_payloads.
                boolean inline = length2 <= max_blob_size;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(context_id));
                contentValues2.put("transport_name", transport_name);
                contentValues2.put("timestamp_ms", Long.valueOf(record.eventMillis));
                contentValues2.put("uptime_ms", Long.valueOf(record.uptimeMillis));
                contentValues2.put("payload_encoding", encoded_payload.encoding.name);
                contentValues2.put("code", record.code);
                contentValues2.put("num_attempts", (Integer) 0);
                contentValues2.put("inline", Boolean.valueOf(inline));
                contentValues2.put("payload", inline ? payload_bytes : new byte[0]);
                long insert = the_database.insert("events", null, contentValues2);
                if (!inline) {
                    // Payloads larger than the inline limit are stored in sequential chunks
                    int chunk_count = (int) Math.ceil((double) payload_bytes.length / max_blob_size);
                    int sequence = 1;
                    while (sequence <= chunk_count) {
                        // Chunk i covers bytes from (i-1)*max up to min(i*max, length). For 250
                        // bytes with a max of 100, ceil(2.5) gives 3 chunks: 0–100, 100–200 and
                        // 200–250, numbered 1 to 3.
                        byte[] copyOfRange = Arrays.copyOfRange(payload_bytes, (sequence - 1) * max_blob_size, Math.min(sequence * max_blob_size, payload_bytes.length));
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(insert));
                        contentValues3.put("sequence_num", Integer.valueOf(sequence));
                        contentValues3.put("bytes", copyOfRange);
                        the_database.insert("event_payloads", null, contentValues3);
                        sequence++;
                    }
                }
                // Each metadata entry becomes one event_metadata row keyed by the new event id.
                for (Object entry_object : Collections.unmodifiableMap(record.metadata).entrySet()) {
                    Map.Entry entry = (Map.Entry) entry_object;
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insert));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    the_database.insert("event_metadata", null, contentValues4);
                }
                // The new events row id is returned, which persistEvent receives from
                // inTransaction.
                return Long.valueOf(insert);
            }
            // In this branch the cursor rows are (log source, reason number, dropped count). first
            // is the EventStore, second a HashMap grouping entries by source, and third the
            // EventQuery being filled in.
            default: {
                Cursor cursor3 = (Cursor) obj;
                EventStore event_store3 = (EventStore) this.first;
                event_store3.getClass();
                while (cursor3.moveToNext()) {
                    String log_source = cursor3.getString(0);
                    int reason_number = cursor3.getInt(1);
                    Payload reason = Payload.REASON_UNKNOWN;
                    // The chain maps the stored reason number to a Payload constant. Numbers
                    // matching none of them are logged and treated as REASON_UNKNOWN.
                    if (reason_number != reason.getNumber()) {
                        Payload payload3 = Payload.MESSAGE_TOO_OLD;
                        if (reason_number == payload3.getNumber()) {
                            reason = payload3;
                        } else {
                            if (reason_number == payload.getNumber()) {
                                reason = payload;
                            } else {
                                Payload payload4 = Payload.PAYLOAD_TOO_BIG;
                                if (reason_number != payload4.getNumber()) {
                                    payload4 = Payload.MAX_RETRIES_REACHED;
                                    if (reason_number != payload4.getNumber()) {
                                        payload4 = Payload.INVALID_PAYLOD;
                                        if (reason_number != payload4.getNumber()) {
                                            payload4 = Payload.SERVER_ERROR;
                                            if (reason_number != payload4.getNumber()) {
                                                ActivityThemer.log("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reason_number));
                                                payload4 = Payload.REASON_UNKNOWN;
                                            }
                                        }
                                    }
                                }
                                reason = payload4;
                            }
                        }
                    }
                    long dropped_count = cursor3.getLong(2);
                    // A source's list is created on its first row. Later rows for the same source
                    // add more entries to that list instead of replacing it.
                    if (!((HashMap) this.second).containsKey(log_source)) {
                        ((HashMap) this.second).put(log_source, new ArrayList());
                    }
                    ((List) ((HashMap) this.second).get(log_source)).add(new TimedEntry(dropped_count, reason));
                }
                HashMap<String, List<TimedEntry>> list_map = (HashMap) this.second;
                EventQuery event_query = (EventQuery) this.third;
                // Each source becomes one LogSourceMetrics with an unmodifiable list. The order of
                // sources follows HashMap iteration, which is unspecified.
                for (Map.Entry<String, List<TimedEntry>> entry2 : list_map.entrySet()) {
                    ((ArrayList) event_query.sources).add(new LogSourceMetrics(entry2.getKey(), Collections.unmodifiableList(entry2.getValue())));
                }
                long current_time = event_store3.clock.getTime();
                SQLiteDatabase sqlite_database = event_store3.getDatabase();
                // The last metrics upload time is read in its own transaction. TimeWindowMapper is
                // given the current clock time to build the window.
                sqlite_database.beginTransaction();
                TimeWindow time_window;
                try {
                    time_window = (TimeWindow) EventStore.readCursor(sqlite_database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new TimeWindowMapper(current_time));
                    sqlite_database.setTransactionSuccessful();
                } finally {
                    sqlite_database.endTransaction();
                }
                event_query.window = time_window;
                long databaseSize2 = event_store3.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * event_store3.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // The current database size is paired with StoreConfig.DEFAULT's maximum storage
                // size.
                event_query.storageMetrics = new GlobalMetrics(new StorageStats(databaseSize2, StoreConfig.DEFAULT.maxStorageSize));
                event_query.namespace = (String) event_store3.namespaceSupplier.get();
                // The summary is built from the query's four parts, with the source list wrapped
                // as unmodifiable.
                return new EventCountSummary((TimeWindow) event_query.window, Collections.unmodifiableList((ArrayList) event_query.sources), (GlobalMetrics) event_query.storageMetrics, (String) event_query.namespace);
            }
        }
    }

    /**
     * Here first is the EventScheduler, second the TransportContext and third the EventRecord. The
     * kind-11 instance built below takes these in a different order.
     */
    @Override
    public Object persistEvent() {
        EventScheduler source = (EventScheduler) this.first;
        EventStore event_store = (EventStore) source.eventStore;
        event_store.getClass();
        TransportContext transport_context = (TransportContext) this.second;
        EventRecord record = (EventRecord) this.third;
        if (Log.isLoggable(ActivityThemer.tagFor("SQLiteEventStore"), 3)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Storing event with priority=");
            sb.append(transport_context.priority);
        }
        // The insert runs inside the store's transaction, so the context row, event row, chunks
        // and metadata are written together. The result is -1 when the store was full.
        Long rowInserted = (Long) event_store.inTransaction(new EventRowMapperLibraryPart(event_store, record, 11, transport_context));
        rowInserted.longValue();
        // Work is scheduled for the context after every call, including one whose event was
        // rejected as full.
        source.workScheduler.schedule(transport_context, 1, false);
        return null;
    }

    @Override
    public void onListLoaded(Object obj) {
        // first is a FetchImpl, while second and third are callbacks passed along with the loaded
        // list.
        ResultCallback3 result_callback_3 = (ResultCallback3) this.third;
        List videoList = (List) obj;
        FetchImpl.a((FetchImpl) this.first, (ResultCallback3) this.second, result_callback_3, videoList);
    }

    @Override
    public Object then(ConfigTask activation_task) {
        // Kind 1 hands the two stored tasks and the finished activation task to
        // ConfigRealtimeHttpClient.b. Any other kind hands them to FirebaseRemoteConfig.h.
        switch (this.kind) {
            case 1: {
                ConfigRealtimeHttpClient config_realtime_http_client = (ConfigRealtimeHttpClient) this.first;
                ConfigTask config_task = (ConfigTask) this.second;
                ConfigTask config_task2 = (ConfigTask) this.third;
                return ConfigRealtimeHttpClient.b(config_realtime_http_client, config_task, config_task2, activation_task);
            }
            default:
                FirebaseRemoteConfig remote_config = (FirebaseRemoteConfig) this.first;
                ConfigTask configs_future = (ConfigTask) this.second;
                ConfigTask activated_future = (ConfigTask) this.third;
                return FirebaseRemoteConfig.h(remote_config, configs_future, activated_future, activation_task);
        }
    }
}
