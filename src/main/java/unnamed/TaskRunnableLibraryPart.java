/*
 * Runs one deferred action chosen by mode on whichever thread executes it. Mode 0 looks up the
 * transport backend named by an event request and lets that backend decorate the payload. It then
 * hands an EventRowMapper job to the event store's runGuarded and reports to the result callback.
 * The callback gets null on success, an IllegalArgumentException for an unregistered backend, or
 * the caught exception. Mode 5 forwards its three arguments to the dispatcher's static d, and any
 * other mode does nothing.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.logging.Logger;

/**
 * The library-internal modes of the R8-merged class TaskRunnable: the datatransport event
 * scheduling and ExoPlayer's media source event dispatch. The real library jars serve these, so
 * this file is kept out of the build; the app's modes stay in TaskRunnable.
 */
public final class TaskRunnableLibraryPart implements Runnable {
    /**
     * The types of arg1 to arg3 and target depend on mode, and run casts them without checks, so a
     * mismatched pairing raises ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int mode;
    public final Object target;

    public TaskRunnableLibraryPart(Object target, Object arg1, Object arg2, Object arg3, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                EventRequest eventRequest = (EventRequest) arg1;
                ResultCallback resultCallback = (ResultCallback) arg2;
                EventPayload eventPayload = (EventPayload) arg3;
                EventScheduler eventScheduler = (EventScheduler) target;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // A backend name with no registry entry gives null, which is handled next
                    // rather than thrown.
                    TransportBackend backend = eventScheduler.backendRegistry.get(eventRequest.backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + eventRequest.backendName + "' is not registered";
                        logger.warning(message);
                        // The callback still receives a result on this path, and the return skips
                        // both scheduling and the success report.
                        resultCallback.onResult(new IllegalArgumentException(message));
                        return;
                    }
                    // The store receives the decorated payload rather than the original one, so
                    // whatever the backend adds is part of the stored row.
                    EventPayload decorated = ((DefaultTransportBackend) backend).decorate(eventPayload);
                    ((EventStore) eventScheduler.eventStore).runGuarded(new EventRowMapper(eventScheduler, eventRequest, 2, decorated));
                    // This line is reached only when the lookup, decorate and guarded store call
                    // all return normally. An exception from any of them goes to the catch and is
                    // reported there instead.
                    resultCallback.onResult(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    resultCallback.onResult(e);
                    return;
                }
            case 5:
                // The dispatcher's static d does all the work; this runnable only carries the
                // arguments to it.
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) arg1, (MediaSource.MediaPeriodId) arg2, (MediaLoadData) arg3);
                return;
        }
    }
}
