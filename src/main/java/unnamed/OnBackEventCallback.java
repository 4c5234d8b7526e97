/*
 * A one-argument function object that takes a back event and rejects a null one. When the
 * dispatcher's field c is null, it scans the dispatcher's callback deque from the newest entry
 * backward and stops at the first enabled one. It returns the unit value in every case.
 */
package unnamed;

import java.util.ListIterator;

public final class OnBackEventCallback extends FunctionBase implements UnitFunction {
    final androidx.activity.a dispatcher;

    public OnBackEventCallback(androidx.activity.a dispatcher) {
        super(1);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object event) {
        BackEvent backEvent = (BackEvent) event;
        Preconditions.checkNotNullParameter(backEvent, "backEvent");
        if (this.dispatcher.c == null) {
            ListDeque callbacks = this.dispatcher.b;
            // Starting the iterator at size() makes previous() yield the last element first; an
            // empty deque skips the loop.
            ListIterator iterator = callbacks.listIterator(callbacks.size());
            // Looks up the last enabled callback; the result is not used here.
            BackCallback callback = null;
            while (iterator.hasPrevious()) {
                BackCallback candidate = (BackCallback) iterator.previous();
                if (candidate.enabled) {
                    callback = candidate;
                    break;
                }
            }
        }

        return UnitValue.INSTANCE;
    }
}
