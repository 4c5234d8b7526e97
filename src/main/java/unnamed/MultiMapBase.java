/*
 * Multimap base that keeps each key's values as a List in backingMap, with totalSize counting
 * stored values across all keys. It casts itself to SuppliedListMultimap to get new lists from
 * listFactory. get wraps a key's list in a view that keeps the key, choosing the RandomAccess
 * variant when the list supports it.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public abstract class MultiMapBase extends CacheMap
{
    private static final long serialVersionUID = 6588350623831699109L;

    @Override
    public final Map asMap()
    {
        final Map map;
        // The map view is built on the first call and cached in mapView for every later call.
        if ((Map) this.mapView == null) {
            map = this.createMapView();
            this.mapView = map;
        }
        return (Map)this.mapView;
    }

    @Override
    public final Collection get(final Object o)
    {
        Collection<Object> collection;
        if ((collection = (Collection)this.backingMap.get(o)) == null) {
            // An absent key gets a fresh list that is not put into backingMap here.
            collection = (List)((SuppliedListMultimap)this).listFactory.get();
        }
        if (collection instanceof RandomAccess) {
            return new RandomAccessWrappedList(this, o, (List<Object>)collection, null);
        }
        return new WrappedList(this, o, (List<Object>)collection, null);
    }

    @Override
    public final boolean put(final Object o, final Object o2) {
        boolean b = true;
        Collection<Object> collection;
        if ((collection = (Collection)this.backingMap.get(o)) == null) {
            collection = (List)((SuppliedListMultimap)this).listFactory.get();
            // A brand-new list must accept its first value, so a refusal is an AssertionError and
            // never leaves an empty list stored.
            if (!collection.add(o2)) {
                throw new AssertionError((Object)"New Collection violated the Collection spec");
            }
            ++this.totalSize;
            this.backingMap.put(o, collection);
        }
        else {
            // totalSize grows only when the list accepts the value, and the returned boolean
            // reports that acceptance.
            if (collection.add(o2)) {
                ++this.totalSize;
            }
            else {
                b = false;
            }
            return b;
        }
        return true;
    }
}
