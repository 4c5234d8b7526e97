/*
 * Live view of the values of one of two map types, chosen by constructor: code 0 for an
 * IndexedArrayMap, code 1 for a DelegatingMap. Size, clear and iteration go to the backing map, so
 * changes made through this view change that map. For code 1, contains and isEmpty ask the map
 * directly. Its removal methods first try the AbstractCollection versions, which remove through
 * the iterator, and fall back to removing keys from the map when the iterator refuses removal.
 * Code 0 keeps AbstractCollection's default contains, isEmpty and removals.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValuesCollection extends AbstractCollection {

    public final int method;

    public final AbstractMap source;

    public MapValuesCollection(IndexedArrayMap map) {
        super();
        this.method = 0;
        this.source = map;
    }

    public MapValuesCollection(DelegatingMap map) {
        super();
        this.method = 1;
        this.source = map;
    }

    @Override
    public final void clear() {
        switch (this.method) {
            case 0:
                IndexedArrayMap map = (IndexedArrayMap) this.source;
                map.clear();
                return;
            default:
                ((DelegatingMap) this.source).clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.method) {
            case 1:
                return ((DelegatingMap) this.source).containsValue(obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.method) {
            case 1:
                return ((DelegatingMap) this.source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.method) {
            case 0:
                IndexedArrayMap map = (IndexedArrayMap) this.source;
                return new IndexedMapIterator(map, 2);
            default:
                Set<Map.Entry<Object, Object>> entrySet = ((DelegatingMap) this.source).entrySet();
                return new SourceIterator(entrySet.iterator());
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.method) {
            case 1:
                try {
                    // AbstractCollection.remove removes through iterator().remove(), which throws
                    // UnsupportedOperationException if the iterator does not support removal.
                    return super.remove(obj);
                } catch (UnsupportedOperationException unused) {
                    DelegatingMap map = (DelegatingMap) this.source;
                    Iterator<Map.Entry<Object, Object>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Object, Object> next = it.next();
                        // Only the first entry whose value matches is removed. Removing 1 from
                        // {a=1, b=1} drops one key and leaves the other.
                        if (CursorUtils.safeEquals(obj, next.getValue())) {
                            map.remove(next.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.method) {
            case 1:
                try {
                    // getClass() on a null collection throws NullPointerException before any work
                    // starts.
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Keys whose values appear in the collection are gathered first and then
                    // removed through keySet. The result is true only if that removed something.
                    Set keys = new HashSet();
                    DelegatingMap map = (DelegatingMap) this.source;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    return map.keySet().removeAll(keys);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.method) {
            case 1:
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // The matching keys are kept and all others removed. For example, {a=1, b=2}
                    // retaining [1] keeps a and drops b.
                    Set keys = new HashSet();
                    DelegatingMap map = (DelegatingMap) this.source;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    return map.keySet().retainAll(keys);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        switch (this.method) {
            case 0:
                IndexedArrayMap map = (IndexedArrayMap) this.source;
                // Code 0 reads the map's entryCount field directly; code 1 asks its backingMap.
                return map.entryCount;
            default:
                return ((DelegatingMap) this.source).backingMap.size();
        }
    }


}
