/*
 * Serializable immutable multimap over a FrozenMap that maps keys to immutable lists. writeObject
 * writes the key count, then for each key the key, its value count and each value. readObject
 * reads the same layout, rebuilds the map through a MapBuilder, and sets the map and total size
 * fields reflectively. get returns an empty list for a missing key instead of null.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class SerializedMultimap extends AbstractMultimap {
    private static final long serialVersionUID = 0;

    public SerializedMultimap(FrozenMap frozenMap, int i) {
        super(frozenMap, i);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        FrozenMap frozenMap = this.map;
        objectOutputStream.writeInt(frozenMap.keyCount);
        ReadOnlyIterator it = ((FrozenEntrySet) frozenMap.entrySet()).readOnlyIterator();
        while (((IndexedIterator) it).hasNext()) {
            Map.Entry entry = (Map.Entry) ((IndexedIterator) it).next();
            objectOutputStream.writeObject(entry.getKey());
            objectOutputStream.writeInt(((Collection) entry.getValue()).size());
            for (Object obj : (Collection) entry.getValue()) {
                objectOutputStream.writeObject(obj);
            }
        }
    }

    @Override
    public final AbstractImmutableList get(Object obj) {
        AbstractImmutableList abstractImmutableList = (AbstractImmutableList) this.map.get(obj);
        if (abstractImmutableList == null) {
            ListIteratorImpl emptyIterator = AbstractImmutableList.emptyIterator;
            abstractImmutableList = ArrayImmutableList.empty;
        }
        return abstractImmutableList;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        int readInt = objectInputStream.readInt();
        // A negative key count is rejected before anything else is read; zero keys gives an empty
        // map.
        if (readInt < 0) {
            throw new InvalidObjectException(AppUtils.concatPrefixInt(readInt, "Invalid key count "));
        }
        MapBuilder builder = MultimapFactory.newMapBuilder();
        int i = 0;
        for (int i2 = 0; i2 < readInt; i2++) {
            Object readObject = objectInputStream.readObject();
            int readInt2 = objectInputStream.readInt();
            // Each key needs at least one value, so a written count of 0 is rejected too.
            if (readInt2 <= 0) {
                throw new InvalidObjectException(AppUtils.concatPrefixInt(readInt2, "Invalid value count "));
            }
            ListIteratorImpl emptyIterator = AbstractImmutableList.emptyIterator;
            JsonZ.checkNonnegative(4, "initialCapacity");
            // Values are collected in an array that starts with 4 slots and grows via
            // expandedCapacity when full, for example when the fifth value arrives.
            Object[] values = new Object[4];
            int count = 0;
            for (int i3 = 0; i3 < readInt2; i3++) {
                Object readObject2 = objectInputStream.readObject();
                // getClass() throws NullPointerException for a null value.
                readObject2.getClass();
                int newCount = count + 1;
                if (values.length < newCount) {
                    values = Arrays.copyOf(values, CollectionBuilderBase.expandedCapacity(values.length, newCount));
                }
                values[count] = readObject2;
                count = newCount;
            }
            builder.put(readObject, AbstractImmutableList.asImmutableList(count, values));
            // i sums the value counts of all keys; keys with 2 and 3 values give a size of 5.
            i += readInt2;
        }
        FrozenMap a;
        try {
            // A builder rejection surfaces as an InvalidObjectException, with the original
            // exception as its cause.
            a = builder.build();
        } catch (IllegalArgumentException e3) {
            throw ((InvalidObjectException) new InvalidObjectException(e3.getMessage()).initCause(e3));
        }
        // The map is set before the size, each through a reflective Field held by
        // SerializationFields; an access failure becomes an AssertionError.
        ActionDispatcher actionDispatcher = SerializationFields.mapField;
        actionDispatcher.getClass();
        try {
            ((Field) actionDispatcher.target).set(this, a);
        } catch (IllegalAccessException e2) {
            throw new AssertionError(e2);
        }
        ActionDispatcher actionDispatcher2 = SerializationFields.sizeField;
        actionDispatcher2.getClass();
        try {
            ((Field) actionDispatcher2.target).set(this, i);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
