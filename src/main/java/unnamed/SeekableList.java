/*
 * A random-access List whose getSection returns another list of the same kind for an int argument.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SeekableList extends List, RandomAccess {
    SeekableList getSection(int i);
}
