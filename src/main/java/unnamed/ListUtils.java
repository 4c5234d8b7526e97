/*
 * Drains an ItemSequence into a List. No items returns the shared EmptyItems instance, exactly one
 * returns ActivityThemer.listOf, and two or more return a new ArrayList in iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListUtils extends SequenceUtilsBase {
    public static List toList(ItemSequence iterable) {
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return EmptyItems.INSTANCE;
        }
        Object object = iterator.next();
        // Checking for a second item before allocating lets a one-item sequence skip the
        // ArrayList.
        if (!iterator.hasNext()) {
            return ActivityThemer.listOf(object);
        }
        ArrayList list = new ArrayList();
        list.add(object);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
