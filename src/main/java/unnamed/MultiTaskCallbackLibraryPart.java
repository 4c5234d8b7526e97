/*
 * Serves several callback interfaces with one class, where type picks the behaviour inside each
 * method and target and argument are cast to whatever that branch needs. apply either purges
 * events that ran out of attempts or loads a batch of stored events with their metadata;
 * runInBackground records invalid-payload drops or deletes events by id; invoke forwards an
 * analytics event; then chains a Remote Config step. A type paired with objects of the wrong
 * runtime type fails with a ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds the library-internal roles R8 merged into MultiTaskCallback (datatransport's event store, ExoPlayer's analytics listener set, Remote Config continuations), kept out of the build.
 */
public final class MultiTaskCallbackLibraryPart implements ListenerSet.IterationFinishedEvent, BackgroundTask, ResultMapper, AnalyticsInvoker, TaskContinuation
{
    /**
     * Chooses the branch; target and argument must match that branch's casts.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public MultiTaskCallbackLibraryPart(final int type, final Object target, final Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.type) {
            case 10: {
                final SQLiteDatabase obj = (SQLiteDatabase)o;
                final EventStore eventStore = (EventStore)this.target;
                // Used only as a null check: a null store throws here, before any SQL runs.
                eventStore.getClass();
                // The statement passed as argument runs first, so the count below sees the rows it
                // left.
                obj.compileStatement((String)this.argument).execute();
                // Drops are recorded per transport before the DELETE further down removes these
                // rows; in reverse order nothing would be counted.
                final Cursor rawQuery = obj.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", (String[])null);
                try {
                    while (rawQuery.moveToNext()) {
                        final int intValue = rawQuery.getInt(0);
                        final String string = rawQuery.getString(1);
                        eventStore.recordDroppedEvents(intValue, DropReason.MAX_RETRIES_REACHED, string);
                    }
                }
                finally {
                    rawQuery.close();
                }
                obj.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            default: {
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
                final EventStore eventStore = (EventStore)this.target;
                final StoreConfig config = eventStore.config;
                final int batchSize = config.maxBatchSize;
                final EventContext context = (EventContext)this.argument;
                // First fills the batch from the requested priority, up to maxBatchSize.
                final ArrayList<StoredEvent> events = eventStore.loadEvents(sqLiteDatabase, context, batchSize);
                // Other priorities fill the remaining room in enum order, skipping the one already
                // read.
                for (final Priority pr : Priority.values()) {
                    if (pr == context.priority) {
                        continue;
                    }
                    // With maxBatchSize 200 and 150 events loaded, the next priority is asked for
                    // at most 50; at 200 the loop stops.
                    final int remaining = config.maxBatchSize - events.size();
                    if (remaining <= 0) {
                        break;
                    }
                    events.addAll(eventStore.loadEvents(sqLiteDatabase, context.withPriority(pr), remaining));
                }
                final HashMap<Long, Set<MetadataEntry>> hashMap = new HashMap<Long, Set<MetadataEntry>>();
                // Ids are written straight into the clause, for example "event_id IN (4,9,12)".
                final StringBuilder sb = new StringBuilder("event_id IN (");
                for (int j = 0; j < events.size(); ++j) {
                    sb.append(events.get(j).id);
                    if (j < events.size() - 1) {
                        sb.append(',');
                    }
                }
                final Cursor cursor = sqLiteDatabase.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.append(')').toString(), (String[])null, (String)null, (String)null, (String)null);
                try {
                    while (cursor.moveToNext()) {
                        final long eventId = cursor.getLong(0);
                        Set<MetadataEntry> set;
                        // Gathers each event's metadata rows into one set keyed by its id.
                        if ((set = hashMap.get(eventId)) == null) {
                            set = new HashSet<MetadataEntry>();
                            hashMap.put(eventId, set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                }
                finally {
                    cursor.close();
                }
                final ListIterator<StoredEvent> listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    final StoredEvent stored = listIterator.next();
                    // Events without metadata stay as loaded.
                    if (hashMap.containsKey(stored.id)) {
                        final EventBuilder builder = stored.event.toBuilder();
                        final long id = stored.id;
                        final Iterator<MetadataEntry> iterator2 = hashMap.get(id).iterator();
                        while (iterator2.hasNext()) {
                            final MetadataEntry entry = iterator2.next();
                            builder.addMetadata(entry.name, entry.value);
                        }
                        // Replaces the element in place, keeping batch order while adding the
                        // metadata to the rebuilt event.
                        listIterator.set(new StoredEvent(id, stored.context, builder.build()));
                    }
                }
                return events;
            }
        }
    }
    
    @Override
    public final Object runInBackground() {
        switch (this.type) {
            // Each entry pairs a transport name with a count, recorded in the metrics store as
            // dropped for an invalid payload.
            default: {
                final EventStoreOwner eventStoreOwner = (EventStoreOwner)this.target;
                eventStoreOwner.getClass();
                final HashMap hashMap = (HashMap)this.argument;
                final Iterator<Map.Entry<Object, Integer>> iterator = hashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry<Object, Integer> entry = iterator.next();
                    ((EventStore)eventStoreOwner.metricsStore).recordDroppedEvents((long)entry.getValue(), DropReason.INVALID_PAYLOD, (String)entry.getKey());
                }
                return null;
            }
            case 15: {
                final EventStore eventStore = (EventStore)((EventStoreOwner)this.target).store;
                eventStore.getClass();
                final Iterable iterable = (Iterable)this.argument;
                // An empty id collection runs no statement at all.
                if (iterable.iterator().hasNext()) {
                    final StringBuilder sb = new StringBuilder("DELETE FROM events WHERE _id in ");
                    // joinIds supplies the parenthesised id list that completes the DELETE.
                    sb.append(EventStore.joinIds(iterable));
                    eventStore.getDatabase().compileStatement(sb.toString()).execute();
                }
                return null;
            }
        }
    }
    
    @Override
    public final void invoke(final Object o, final ExoFlags exoFlags) {
        // Passes the listener, the player and the event flags on to AnalyticsCollector.
        AnalyticsCollector.v((AnalyticsCollector)this.target, (Player)this.argument, (AnalyticsListener)o, exoFlags);
    }
    
    @Override
    public final Object then(final ConfigTask configTask) {
        switch (this.type) {
            // Any type other than 2 and 3 continues through the realtime client with the task kept
            // in argument.
            default: {
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient)this.target, (ConfigTask)this.argument, configTask);
            }
            case 2: {
                return ConfigFetchHandler.c((ConfigFetchHandler)this.target, (Date)this.argument, configTask);
            }
            case 3: {
                return ConfigFetchHandler.d((ConfigFetchHandler)this.target, (HashMap)this.argument, configTask);
            }
        }
    }
}
