/*
 * Holds a mutable key-value entry that sorts by key and asks its owner for permission before its
 * value changes. compareTo compares keys only, while equals and hashCode follow the Map.Entry
 * rules over both key and value. So two entries with equal keys but different values sort as
 * equal, yet are not equal. setValue calls ensureMutable on the owner first, so if that call
 * throws, the old value stays in place.
 */
package unnamed;

import java.util.Map;

public final class MapEntryNode implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final EntryOwner owner;

    public MapEntryNode(EntryOwner owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // The other object must be a MapEntryNode, and this key must not be null.
        return this.key.compareTo(((MapEntryNode) other).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        Object otherKey = other.getKey();
        Comparable key = this.key;
        // Null keys and values count as equal only to null.
        if (key == null) {
            if (otherKey != null) return false;
        } else if (!key.equals(otherKey)) return false;

        Object otherValue = other.getValue();
        Object value = this.value;
        if (value == null) {
            if (otherValue != null) return false;
        } else if (!value.equals(otherValue)) return false;

        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable key = this.key;
        int keyHash = key == null ? 0 : key.hashCode();
        Object val = this.value;
        int valHash = val == null ? 0 : val.hashCode();
        // XOR of key and value hashes, with 0 for a null part; e.g. a key and value with the same
        // hash give 0.
        return keyHash ^ valHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        EntryOwner state = this.owner;
        state.ensureMutable();
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
