/*
 * Iterates an int progression from start to end by step, as a read-only Iterator of boxed ints.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int step;
    public final int end;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean z = true;
        // Empty when a positive step starts past end, or a non-positive step starts below end;
        // then next is parked at end and hasNext is false.
        if (step <= 0 ? start < end : start > end) z = false;
        hasNext = z;
        next = !z ? end : start;
    }

    public final int nextInt() {
        int i = next;
        // Returning end clears hasNext, so end must be a value the steps land on: (1, 5, 2) yields
        // 1, 3, 5 and then throws.
        if (i == end) {
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        } else next += step;
        return i;
    }

    @Override
    public final boolean hasNext() {
        return hasNext;
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
