package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * A collection that maps keys to values, in which each key may be associated with several values.
 */
public interface Multimap {

  /**
   * Both put and remove take the key and value together, since one key can hold several values.
   */
  boolean put(Object key, Object value);
  boolean remove(Object key, Object value);
  Collection get(Object key);
  Collection a();
  Map b();
}
