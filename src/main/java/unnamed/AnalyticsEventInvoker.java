/*
 * Packs an event time, an exception and a type code so a ListenerSet can deliver the same event to
 * its listeners. invoke runs once per listener and forwards to one of four static
 * AnalyticsCollector methods, chosen by the code.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, Exception exception, int type) {
        this.eventType = type;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    @Override
    public final void invoke(Object target) {
        // Codes 0, 1 and 2 each select one method; every other code, including negative ones,
        // takes the default method.
        switch (this.eventType) {
            case 0: {
                Exception err = this.exception;
                AnalyticsCollector.e(this.eventTime, err, (AnalyticsListener) target);
                break;
            }
            case 1: {
                Exception err = this.exception;
                AnalyticsCollector.a(this.eventTime, err, (AnalyticsListener) target);
                break;
            }
            case 2: {
                Exception err = this.exception;
                AnalyticsCollector.J(this.eventTime, err, (AnalyticsListener) target);
                break;
            }
            default: {
                Exception err = this.exception;
                AnalyticsCollector.N(this.eventTime, err, (AnalyticsListener) target);
            }
        }
    }
}
