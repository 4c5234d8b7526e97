/*
 * Gives a size hint for an iterable: the exact size for a Collection, otherwise 10. The iterable
 * must be non-null.
 */
package unnamed;

import java.util.Collection;

public abstract class ListUtils2 extends CollectionsBase {

  public static final int collectionSizeOrDefault(Iterable $this$collectionSizeOrDefault) {
    Preconditions.requireNonNull($this$collectionSizeOrDefault, "<this>");
    return $this$collectionSizeOrDefault instanceof Collection ? ((Collection) $this$collectionSizeOrDefault).size() : 10;
  }
}
