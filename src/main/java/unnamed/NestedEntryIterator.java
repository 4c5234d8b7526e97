/*
 * Walks every value in CacheMap.map, a map from keys to collections, by stepping through the outer
 * entry iterator and then through each entry's collection. Mode 0 yields bare values and any other
 * mode yields KeyValuePair(key, value). remove deletes the last value from its collection, drops
 * the key once that collection is empty, and lowers the owner's totalSize by one.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class NestedEntryIterator implements Iterator {
    public final int mode;
    public Object currentKey;
    public Collection currentValues;
    public Iterator innerIterator;
    public final Iterator outerIterator;
    public final CacheMap owner;

    public NestedEntryIterator(CacheMap cacheMap, int i) {
        this.mode = i;
        this.owner = cacheMap;
        this.outerIterator = cacheMap.map.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        this.innerIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        // Reports more elements while either outer entries or values in the current collection
        // remain.
        return this.outerIterator.hasNext() || this.innerIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Moves to the next map entry only after the current collection is used up, and records
        // its key and collection for later pairing and removal.
        if (!this.innerIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.outerIterator.next();
            this.currentKey = entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentValues = collection;
            this.innerIterator = collection.iterator();
        }
        Object next = this.innerIterator.next();
        int i = this.mode;
        Object obj = next;
        // mode 0 yields values only, any other mode yields key/value pairs
        if (i != 0) {
            obj = new KeyValuePair(this.currentKey, next);
        }
        return obj;
    }

    @Override
    public final void remove() {
        // Acts on the element last returned by next, so it has to follow a call to next.
        this.innerIterator.remove();
        if (this.currentValues.isEmpty()) {
            this.outerIterator.remove();
        }
        // Keeps the owner's totalSize in step with removals made through this iterator.
        this.owner.totalSize--;
    }
}
