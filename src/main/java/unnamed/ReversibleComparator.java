/*
 * Comparator base whose descending() wraps this instance in a ReversedComparator.
 */
package unnamed;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {
    public ReversibleComparator descending() {
        return new ReversedComparator(this);
    }
}
