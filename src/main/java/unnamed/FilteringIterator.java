/*
 * Yields, one at a time, the elements of a FilteredSet's source that its filter also contains. It
 * pulls from the source iterator only when hasNext has to look for a new element. The state field
 * records whether an element is buffered in nextValue, whether the source has run out, or whether
 * a scan is running. next takes the buffered element and resets the state.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator extends BaseIterator {
    public Object nextValue;
    public final FilteredSet set;
    public final Iterator sourceIterator;
    /**
     * The values used are 1 after an element is buffered, 2 at the start and after next takes an
     * element, 3 once the source is exhausted, and 4 while a scan is running.
     */
    public int state = 2;

    public FilteringIterator(FilteredSet set) {
        this.set = set;
        this.sourceIterator = set.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        Object value;
        // State 4 is set before scanning. So a hasNext that re-enters from the filter's contains,
        // or any call made after a scan threw partway through, fails here instead of scanning
        // again.
        if (this.state == 4) {
            throw new IllegalStateException();
        }
        int i = TextFormatUtil.ordinalOf(this.state);
        // A mapped value of 0 answers true and 2 answers false, neither touching the source; every
        // other value starts a scan.
        if (i != 0) {
            if (i != 2) {
                this.state = 4;
                // Advance to the next source element that the filter also contains
                do {
                    Iterator it = this.sourceIterator;
                    if (!it.hasNext()) {
                        this.state = 3;
                        value = null;
                        break;
                    } else {
                        value = it.next();
                    }
                } while (!this.set.filter.contains(value));
                // On exhaustion nextValue is null and state stays 3, so later calls keep answering
                // false.
                this.nextValue = value;
                int i2 = this.state;
                if (i2 != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Setting the state back to 2 makes the next hasNext look for a new element instead of
            // reporting this one again. Clearing the buffer stops the iterator from holding the
            // returned object.
            this.state = 2;
            Object value = this.nextValue;
            this.nextValue = null;
            return value;
        }
        throw new NoSuchElementException();
    }
}
