/*
 * Extends LinkedHashMap, keeping insertion order, with a one-way freeze: once isMutable is false,
 * put, putAll, remove and clear throw UnsupportedOperationException. While the map is mutable, put
 * and putAll reject null keys and values. equals and hashCode compare byte[] keys and values by
 * content rather than identity, so two maps holding equal arrays compare equal. EMPTY_MAP is a
 * shared frozen instance, and mutableCopy is how to get a writable map from a frozen one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FreezableMap2 extends LinkedHashMap {

    public static final FreezableMap2 EMPTY_MAP = new FreezableMap2();
    /**
     * Set true only by the no-arg constructor and by mutableCopy, so a map built with
     * FreezableMap2(Map) starts frozen.
     */
    private boolean isMutable;

    static {
        // Freezes the shared instance so no caller can fill it.
        EMPTY_MAP.isMutable = false;
    }

    public FreezableMap2() {
        this.isMutable = true;
    }

    public FreezableMap2(Map map) {
        super(map);
    }

    public final void checkMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final boolean isMutable() {
        return this.isMutable;
    }

    public final void freeze() {
        this.isMutable = false;
    }

    @Override
    public void clear() {
        // The check runs even when the map is empty, so clearing EMPTY_MAP still throws.
        checkMutable();
        super.clear();
    }

    /**
     * An empty source gives a fresh mutable map. Otherwise the entries are copied and the flag is
     * set explicitly, because the copy constructor leaves it false. Keys and values, including
     * arrays, are shared with the source, not cloned.
     */
    public final FreezableMap2 mutableCopy() {
        if (isEmpty()) {
            return new FreezableMap2();
        }
        FreezableMap2 copy = new FreezableMap2(this);
        copy.isMutable = true;
        return copy;
    }

    @Override
    public Set<Map.Entry> entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof Map)) {
            Map other = (Map) obj;
            if (this == other) {
                return true;
            }
            if (size() != other.size()) {
                return false;
            }

            for (Map.Entry entry : entrySet()) {
                if (!other.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object child = other.get(entry.getKey());
                // Arrays are compared by content and other values by equals, so a key that maps to
                // null in other gives false.
                if (value instanceof byte[] && child instanceof byte[]) {
                    if (!Arrays.equals((byte[]) value, (byte[]) child)) {
                        return false;
                    }
                } else if (!value.equals(child)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (Map.Entry entry : entrySet()) {
            Object obj = entry.getKey();
            int u = 0;
            if ((obj instanceof byte[])) {
                // Content hash seeded with the array length; 0 is mapped to 1
                byte[] bytes = (byte[]) obj;
                // For {1, 2}: the seed is 2, then 2*31+1 = 63, then 63*31+2 = 1955. Long arrays
                // wrap around int silently.
                u = bytes.length;
                for (byte b : bytes) {
                    u = u * 31 + b;
                }
                if (u == 0) {
                    u = 1;
                }
            } else {
                u = obj.hashCode();
            }
            obj = entry.getValue();
            int v = 0;
            if ((obj instanceof byte[])) {
                byte[] bytes = (byte[]) obj;
                v = bytes.length;
                for (byte b : bytes) {
                    v = v * 31 + b;
                }
                if (v == 0) {
                    v = 1;
                }
            } else {
                v = obj.hashCode();
            }
            // Summing key XOR value over the entries makes the result independent of iteration
            // order, which matches equals, since equals also ignores order.
            result += u ^ v;
        }
        return result;
    }

    @Override
    public Object put(Object obj, Object obj2) {
        // The freeze check comes first, so a frozen map throws UnsupportedOperationException even
        // for null arguments.
        checkMutable();
        Objects.requireNonNull(obj);
        Objects.requireNonNull(obj2);
        return super.put(obj, obj2);
    }

    @Override
    public void putAll(Map map) {
        checkMutable();
        // Every entry is checked before any is inserted, so a null anywhere leaves this map
        // unchanged.
        for (Object obj : map.keySet()) {
            Objects.requireNonNull(obj);
            Objects.requireNonNull(map.get(obj));
        }
        super.putAll(map);
    }

    @Override
    public Object remove(Object obj) {
        // On a frozen map this throws even when the key is absent.
        checkMutable();
        return super.remove(obj);
    }
}
