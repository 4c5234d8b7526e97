/*
 * Appends every element of an Iterable to an ArrayList, using addAll for a Collection and
 * element-by-element iteration otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ListUtils3 extends ListHelperBase {
    public static void addAllToList(ArrayList arrayList, Iterable iterable) {
        if (!(iterable instanceof Collection)) {
            for (Object obj : iterable) {
                arrayList.add(obj);
            }
            return;
        }
        arrayList.addAll((Collection) iterable);
    }
}
