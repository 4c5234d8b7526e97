package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeriesCategoryGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One callback object serving many interfaces; type picks the branch where a method has several,
 * and target and argument are cast to whatever that branch expects, so a wrong pairing fails with
 * ClassCastException.
 */
public final class MultiTaskCallback implements ListenerSet.IterationFinishedEvent, TabResultListener, ItemSelectListener, Response.ErrorListener, Response.Listener, BackgroundTask, ResultMapper, AnalyticsInvoker, TaskContinuation, OnCompleteListener, FailureListener, ValueHandler
{
    public final int type;
    public final Object target;
    public final Object argument;

    public MultiTaskCallback(final int type, final Object target, final Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onTabResult(final int n) {
        // Case 7 handles live channels, case 8 movies, and every other type series; in each, only
        // choice 0 reloads the category and any other choice does nothing.
        switch (this.type) {
            case 7: {
                final MenuLongClickListener menuLongClickListener = (MenuLongClickListener)this.target;
                if (n == 0) {
                    final ChannelLiveActivity activity = ((CategoryAdapter4)menuLongClickListener.owner).activity;
                    final int category_id = ((LiveCategoryGetterSetter)this.argument).getCategory_id();
                    activity.getClass();
                    // This list is the shared store's, so removing from it drops the category's
                    // cached streams for every user of the store before the reload.
                    final ArrayList<LiveStreamGetterSetter> liveStreamGetterSetters = (ArrayList)AppState.AllData.getLiveStreamGetterSetters();
                    // Walking backwards lets remove(i) shift later items without skipping any; a
                    // forward loop would miss the element right after each removal.
                    for (int i = liveStreamGetterSetters.size() - 1; i >= 0; --i) {
                        if (liveStreamGetterSetters.get(i).getCategory_id() == category_id) {
                            liveStreamGetterSetters.remove(i);
                        }
                    }
                    // The old list is replaced before the loader shows and the load starts, so
                    // results from the new load never mix with stale entries.
                    activity.streams = new ArrayList();
                    activity.channelLoader.setVisibility(0);
                    activity.loadStreamsForCategory(category_id);
                }
                else {
                    menuLongClickListener.getClass();
                }
                return;
            }
            case 8: {
                final AdapterHolder adapterHolder = (AdapterHolder)this.target;
                if (n == 0) {
                    final MovieStreamActivity l = ((CategoryAdapter)adapterHolder.adapter).activity;
                    final int category_id2 = ((MovieCategoryGetterSetter)this.argument).getCategory_id();
                    l.getClass();
                    final ArrayList<MovieStreamsGetterSetter> movieStreamsGetterSetters = (ArrayList)AppState.AllData.getMovieStreamsGetterSetters();
                    for (int j2 = movieStreamsGetterSetters.size() - 1; j2 >= 0; --j2) {
                        if (movieStreamsGetterSetters.get(j2).getCategory_id() == category_id2) {
                            movieStreamsGetterSetters.remove(j2);
                        }
                    }
                    // The category id is saved before fetching, presumably so a late response can
                    // be matched to the category now shown.
                    l.fetchedCategories = new ArrayList();
                    l.currentCategoryId = category_id2;
                    l.progressBar.setVisibility(0);
                    l.fetchCategoryStreams(category_id2);
                }
                else {
                    adapterHolder.getClass();
                }
                return;
            }
            default: {
                final AdapterHolder adapterHolder2 = (AdapterHolder)this.target;
                if (n == 0) {
                    final SeriesCategoryActivity l2 = ((SeriesCategoryAdapter)adapterHolder2.adapter).activity;
                    final int category_id3 = ((SeriesCategoryGetterSetter)this.argument).getCategory_id();
                    l2.getClass();
                    final ArrayList<SeriesStreamsGetterSetter> seriesStreamsGetterSetters = (ArrayList)AppState.AllData.getSeriesStreamsGetterSetters();
                    for (int k = seriesStreamsGetterSetters.size() - 1; k >= 0; --k) {
                        if (seriesStreamsGetterSetters.get(k).getCategory_id() == category_id3) {
                            seriesStreamsGetterSetters.remove(k);
                        }
                    }
                    l2.streams = new ArrayList();
                    l2.selectedCategoryId = category_id3;
                    l2.loaderProgress.setVisibility(0);
                    l2.loadSeries(category_id3);
                }
                else {
                    adapterHolder2.getClass();
                }
                return;
            }
        }
    }
    
    @Override
    public final Object apply(final Object o) {
        // Type 10 records and deletes events that have run out of retries; every other type loads
        // a batch of events with their metadata.
        switch (this.type) {
            case 10: {
                final SQLiteDatabase obj = (SQLiteDatabase)o;
                final EventStore eventStore = (EventStore)this.target;
                eventStore.getClass();
                // The statement passed as argument runs first, so any attempt counts it raises are
                // seen by the count that follows.
                obj.compileStatement((String)this.argument).execute();
                // Counting per transport before the delete keeps a dropped-events total for each
                // one; doing it after the delete would find nothing.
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
                // Uses the same limit of 16 as the count above; changing one without the other
                // would drop events that were never recorded.
                obj.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            default: {
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
                final EventStore eventStore = (EventStore)this.target;
                final StoreConfig config = eventStore.config;
                final int batchSize = config.maxBatchSize;
                final EventContext context = (EventContext)this.argument;
                // The requested priority is loaded first, then the other priorities fill what is
                // left of maxBatchSize; with a limit of 50 and 30 found, the next priority may add
                // up to 20.
                final ArrayList<StoredEvent> events = eventStore.loadEvents(sqLiteDatabase, context, batchSize);
                for (final Priority pr : Priority.values()) {
                    if (pr == context.priority) {
                        continue;
                    }
                    final int remaining = config.maxBatchSize - events.size();
                    // Once the batch is full the loop stops, so lower entries in Priority order
                    // are not queried at all.
                    if (remaining <= 0) {
                        break;
                    }
                    events.addAll(eventStore.loadEvents(sqLiteDatabase, context.withPriority(pr), remaining));
                }
                final HashMap<Long, Set<MetadataEntry>> hashMap = new HashMap<Long, Set<MetadataEntry>>();
                // Builds a clause such as "event_id IN (3,7,9)"; with no events it becomes
                // "event_id IN ()".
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
                        // Grouping by event id gathers all metadata rows for one event into a
                        // single set before any event is rebuilt.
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
                // Events are rebuilt through their builder and swapped in place with set(), so the
                // batch keeps its order and size.
                final ListIterator<StoredEvent> listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    final StoredEvent stored = listIterator.next();
                    if (hashMap.containsKey(stored.id)) {
                        final EventBuilder builder = stored.event.toBuilder();
                        final long id = stored.id;
                        final Iterator<MetadataEntry> iterator2 = hashMap.get(id).iterator();
                        while (iterator2.hasNext()) {
                            final MetadataEntry entry = iterator2.next();
                            builder.addMetadata(entry.name, entry.value);
                        }
                        listIterator.set(new StoredEvent(id, stored.context, builder.build()));
                    }
                }
                return events;
            }
        }
    }
    
    @Override
    public final void onItemSelected(final int n) {
        final ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity)this.target;
        channelLiveActivity.getClass();
        // The item position picks an entry from the argument list, so n must be a valid index into
        // it.
        channelLiveActivity.setSubtitleRendererOverride((Integer)((ArrayList)this.argument).get(n));
    }
    
    @Override
    public final Object runInBackground() {
        switch (this.type) {
            default: {
                final EventStoreOwner eventStoreOwner = (EventStoreOwner)this.target;
                eventStoreOwner.getClass();
                final HashMap hashMap = (HashMap)this.argument;
                // Each map entry is a key naming the transport and a count of events dropped for
                // an invalid payload.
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
                // The delete is skipped for an empty id list, since it would otherwise run with an
                // empty IN list.
                if (iterable.iterator().hasNext()) {
                    final StringBuilder sb = new StringBuilder("DELETE FROM events WHERE _id in ");
                    sb.append(EventStore.joinIds(iterable));
                    eventStore.getDatabase().compileStatement(sb.toString()).execute();
                }
                return null;
            }
        }
    }
    
    @Override
    public final void invoke(final Object o, final ExoFlags exoFlags) {
        AnalyticsCollector.v((AnalyticsCollector)this.target, (Player)this.argument, (AnalyticsListener)o, exoFlags);
    }
    
    @Override
    public final void onComplete(final Task configTask) {
        final SplashActivity splashActivity = (SplashActivity)this.target;
        // The loading views are shown and the error views hidden before the config is processed,
        // which clears any earlier retry or error state.
        splashActivity.txtApiNum.setVisibility(0);
        splashActivity.progressBar.setVisibility(0);
        splashActivity.iv_logo_center.setVisibility(0);
        splashActivity.txtError.setVisibility(8);
        splashActivity.btn_retry.setVisibility(8);
        final FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig)this.argument;
        splashActivity.processEncryptedConfig(firebaseRemoteConfig.getString("app_data"), firebaseRemoteConfig.getString("vpn_profiles"), firebaseRemoteConfig.getString("wireguard_profiles"), firebaseRemoteConfig.getString("proxies_profiles"), firebaseRemoteConfig.getString("ikev2_profiles"), firebaseRemoteConfig.getString("version_history"));
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        final EpgCategoryActivity epgCategoryActivity = (EpgCategoryActivity)this.target;
        epgCategoryActivity.getClass();
        ((ProgressDialog)this.argument).dismiss();
        Toast.makeText((Context)epgCategoryActivity, (CharSequence)epgCategoryActivity.getString(R.string.player_epg_reload_error, new Object[] { volleyError.getMessage() }), 0).show();
    }
    
    @Override
    public final void onFailure(final Exception ex) {
        final SplashActivity splashActivity = (SplashActivity)this.target;
        splashActivity.getClass();
        // Only the first failure sent through this flag is handled; any later one finds it already
        // set and is ignored.
        if (((AtomicBoolean)this.argument).compareAndSet(false, true)) {
            Log.w("SplashActivity", "Firebase fetch failed (attempt " + (splashActivity.pendingCount + 1) + "): " + ex.getMessage());
            final int pendingCount = splashActivity.pendingCount;
            if (pendingCount < 3) {
                // Exponential backoff: 2s, 4s, 8s
                final int n = (int)(Math.pow(2.0, pendingCount) * 2000.0);
                ++splashActivity.pendingCount;
                // The shown attempt number is the raised count, out of a maximum of 3.
                splashActivity.txtApiNum.setText((CharSequence)splashActivity.getString(R.string.splash_retrying_format, new Object[] { splashActivity.pendingCount, 3 }));
                new Handler(splashActivity.getMainLooper()).postDelayed((Runnable)new SplashCallback(splashActivity, 2), (long)n);
            }
            else if (!splashActivity.useCachedConfig()) {
                splashActivity.fetchFallbackConfig(ex);
            }
        }
    }
    
    @Override
    public final void onResponse(final Object o) {
        ((EpgSourcesActivity)this.target).reloadEpg((EpgSource)this.argument, (String)o);
    }
    
    @Override
    public final Object then(final ConfigTask configTask) {
        // Types 2 and 3 go to the fetch handler with a date or a map; every other type goes to the
        // realtime client.
        switch (this.type) {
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
