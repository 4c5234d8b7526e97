/*
 * Immutable map entry that also carries next and prev links, so the code that owns the entries can
 * chain them in both directions.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public LinkedEntry next;
    public LinkedEntry prev;
    public final Object key;
    public final Object value;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Equal only to another LinkedEntry whose key and value are both equal; other Map.Entry
     * implementations never match.
     */
    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry linkedEntry = (LinkedEntry) obj;
        return this.key.equals(linkedEntry.key) && this.value.equals(linkedEntry.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    /**
     * XOR of the key and value hashes, the same formula Map.Entry specifies, so equal entries hash
     * alike.
     */
    @Override // java.util.Map.Entry
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    /**
     * Values are fixed at construction; changing one means building a new entry.
     */
    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
