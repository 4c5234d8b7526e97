/*
 * Helpers for map fields of a message. One merges one map into another; the other sums the
 * serialized size of every entry.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class MapUtils {

  public static MapField mergeMaps(Object targetMapField, Object sourceMapField) {
    MapField mt = (MapField) targetMapField;
    MapField other = (MapField) sourceMapField;
    if (!other.isEmpty()) {
      // An immutable target is replaced by a mutable copy, so callers must use the returned field.
      // An empty source returns the target untouched.
      if (!mt.isMutable()) {
        mt = mt.mutableCopy();
      }
      mt.ensureMutable();
      if (!other.isEmpty()) {
        mt.putAll(other);
      }
    }
    return mt;
  }

  public static int hashEntries(int number, Object target, Object other) {
    MapField mt = (MapField) target;
    MapEntryDescriptor descriptor = (MapEntryDescriptor) other;
    int size = 0;
    if (!mt.isEmpty()) {
      for (Map.Entry entry : (Set<Map.Entry>) mt.entrySet()) {
        Object key = entry.getKey();
        Object value = entry.getValue();
        // Each entry contributes its tag size and entry size, combined into the running total by
        // FetchConfigHelper.accumulateSize. An empty map returns 0.
        int tagSize = CodedWriter.computeTagSize(number);
        int entrySize = MapEntryDescriptor.computeSerializedSize(descriptor.metadata, key, value);
        size = FetchConfigHelper.accumulateSize(entrySize, entrySize, tagSize, size);
      }
    }
    return size;
  }
}
