/*
 * A LinkedHashMap whose clear, put, putAll and remove throw UnsupportedOperationException once the
 * map is frozen, checked through checkMutable. put and putAll reject null keys and values. equals
 * and hashCode compare and hash byte[] values by content, so two maps holding equal arrays are
 * equal and hash alike. Only the no-argument constructor and mutableCopy yield writable maps.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableMap extends LinkedHashMap {
    /**
     * Shared empty instance, frozen during class initialisation, so writes to it always throw.
     */
    public static final FreezableMap EMPTY;

    private boolean isMutable;

    static {
        FreezableMap emptyMap = new FreezableMap();
        EMPTY = emptyMap;
        emptyMap.isMutable = false;
    }

    public FreezableMap() {
        this.isMutable = true;
    }

    /**
     * isMutable keeps its default of false here, so a map built from another map starts frozen and
     * rejects clear, put, putAll and remove.
     */
    public FreezableMap(Map map) {
        super(map);
    }

    /**
     * Hashes byte arrays by content: start from the length, then multiply by 31 and add each byte.
     * For {1, 2}: 2, then 2*31+1 = 63, then 63*31+2 = 1955. A result of 0 becomes 1. Other objects
     * use their own hashCode, and UnhashableType values are refused.
     */
    public static int hashValue(Object value) {
        if(!(value instanceof byte[])) {
            if(value instanceof UnhashableType) {
                throw new UnsupportedOperationException();
            }
            return value.hashCode();
        }

        Charset charset = Utf8Holder.UTF_8;
        int v = ((byte[])value).length;
        for(int i = 0; i < ((byte[])value).length; i++) {
            v = v * 0x1F + ((byte[])value)[i];
        }
        return v == 0 ? 1 : v;
    }

    public final void checkMutable() {
        if(!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean isMutable() {
        return this.isMutable;
    }

    @Override  // java.util.LinkedHashMap
    public void clear() {
        this.checkMutable();
        super.clear();
    }

    public void freeze() {
        this.isMutable = false;
    }

    /**
     * An empty source yields a fresh writable map; otherwise the entries are copied and the copy
     * is made writable, leaving this map's state untouched.
     */
    public FreezableMap mutableCopy() {
        if(this.isEmpty()) {
            return new FreezableMap();
        }

        FreezableMap mVar = new FreezableMap(this);
        mVar.isMutable = true;
        return mVar;
    }

    @Override  // java.util.LinkedHashMap
    public Set entrySet() {
        // An empty map returns the immutable empty set rather than the live entry view.
        return this.isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Map)) {
            return false;
        }

        if(this != ((Map)obj)) {
            if(this.size() == ((Map)obj).size()) {
                // Same size plus every key present with an equal value means the maps are equal;
                // no reverse pass is needed.
                for(Object entry : this.entrySet()) {
                    if(((Map)obj).containsKey(((Map.Entry)entry).getKey())) {
                        Object v = ((Map.Entry)entry).getValue();
                        Object v1 = ((Map)obj).get(((Map.Entry)entry).getKey());
                        // Arrays are compared element by element, because byte[].equals only
                        // checks identity.
                        if(v instanceof byte[] && v1 instanceof byte[]) {
                            if(Arrays.equals(((byte[])v), ((byte[])v1))) {
                                continue;
                            }
                        }
                        else if(v.equals(v1)) {
                            continue;
                        }
                        return false;
                    }
                    return false;
                }

            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Set col = this.entrySet();
        int v = 0;

        for(Object entry : col) {
            // Per-entry key-hash XOR value-hash, summed, using hashValue so that the result agrees
            // with equals for byte[] values.
            v += hashValue(((Map.Entry)entry).getKey()) ^ hashValue(((Map.Entry)entry).getValue());
        }
        return v;
    }

    @Override  // java.util.HashMap
    public Object put(Object key, Object value) {
        this.checkMutable();
        Charset charset = Utf8Holder.UTF_8;
        // getClass() on a null key or value throws NullPointerException before anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override  // java.util.HashMap
    public void putAll(Map map) {
        this.checkMutable();
        // Every entry is checked before super.putAll runs, so one null key or value leaves the map
        // unchanged.
        for(Object key: map.keySet()){
            Charset charset = Utf8Holder.UTF_8;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override  // java.util.HashMap
    public Object remove(Object obj) {
        this.checkMutable();
        return super.remove(obj);
    }
}
