package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that may repeat elements; elementSet yields each distinct element once.
 */
public interface ElementCountCollection extends Collection {
    /** Returns the set of distinct elements contained in this collection. */
    Set elementSet();
}
