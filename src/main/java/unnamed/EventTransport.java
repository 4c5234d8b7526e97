/*
 * Turns an EventRecord into an internal event and queues it on a scheduler's executor. dispatch
 * first checks that the record and the transformer are present. It then derives a context carrying
 * the record's priority and fills a SerializedKey builder with clock readings, the transport name,
 * the transformed payload and the record's code. Finally it builds the event and submits a
 * ScheduleTask. The fields are set once and only read, so one instance can dispatch many events.
 */
package unnamed;

import java.util.HashMap;

public final class EventTransport implements EventSink {
    public final TransportContext transportContext;
    public final String transportName;
    public final EventValue event;
    public final EventTransformer transformer;
    public final TransportFactory uploader;

    public EventTransport(TransportContext transportContext, String transportName, EventValue event, EventTransformer transformer, TransportFactory uploader) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.event = event;
        this.transformer = transformer;
        this.uploader = uploader;
    }

    public final void dispatch(EventRecord input, TransportCallback callback) {
        TransportContext transportContext = this.transportContext;
        if (input == null) {
            throw new NullPointerException("Null event");
        }
        String transportName = this.transportName;
        EventTransformer transformer = this.transformer;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        EventValue event = this.event;
        TransportFactory uploader = this.uploader;
        TransportContext prioritizedContext = transportContext.withPriority(input.priority);
        SerializedKey builder = new SerializedKey(0);
        builder.metadata = new HashMap<>();
        builder.eventMillis = uploader.wallClock.getTime();
        builder.uptimeMillis = uploader.uptimeClock.getTime();
        builder.transportName = transportName;
        // The transformer's result is cast to byte[], so it must return a byte array or the cast
        // throws ClassCastException.
        builder.encodedPayload = new EncodedPayload(event, (byte[]) transformer.apply(input.payload));
        builder.code = input.code;
        InternalEvent internalEvent = builder.build();
        // The factory's scheduler is cast to EventScheduler because its executor field is needed
        // below.
        EventScheduler scheduler = (EventScheduler) uploader.scheduler;
        ScheduleTask task = new ScheduleTask(scheduler, prioritizedContext, callback, internalEvent, 0);
        // The task runs on the scheduler's executor, so dispatch may return before the event is
        // scheduled.
        scheduler.executor.execute(task);
    }
}
