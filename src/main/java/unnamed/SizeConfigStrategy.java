/*
 * A reuse pool for Bitmaps, indexed by byte size and Bitmap.Config. put files a bitmap in
 * groupedMap under a (size, config) key and raises the count for that size in the config's
 * sortedSizes map. get picks the smallest counted size that fits the request, moves that group
 * next to the head, pops its last bitmap, lowers the count and reconfigures the bitmap to the
 * requested width and height. sortedSizes must match what the groups hold, because get chooses a
 * key from it before it reads the groups. keyPool recycles the SizeKey objects used for lookups.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

public final class SizeConfigStrategy {
    /**
     * ARGB_8888 requests may also take bitmaps filed under a null config; the other fixed configs
     * accept only themselves.
     */
    public static final Bitmap.Config[] BITMAP_CONFIGS = new Bitmap.Config[]{Bitmap.Config.ARGB_8888, null};
    public static final Bitmap.Config[] RGB_565_CONFIGS = new Bitmap.Config[]{Bitmap.Config.RGB_565};
    public static final Bitmap.Config[] ARGB_4444_CONFIGS = new Bitmap.Config[]{Bitmap.Config.ARGB_4444};
    public static final Bitmap.Config[] ALPHA_8_CONFIGS = new Bitmap.Config[]{Bitmap.Config.ALPHA_8};
    /**
     * Recycles SizeKey lookup objects so that each get and put does not allocate a new key.
     */
    public final ObjectPools keyPool = new ObjectPools(2);
    public final LinkedEntryGroups groupedMap = new LinkedEntryGroups(13);
    /**
     * Maps each config (null included) to a TreeMap of byte size to the number of pooled bitmaps
     * of that size.
     */
    public final HashMap sortedSizes = new HashMap();

    /**
     * Formats a size and config for logs. Example: describe(40000, ARGB_8888) gives
     * "[40000](ARGB_8888)".
     */
    public static String describe(int i, Bitmap.Config config) {
        return "[" + i + "](" + config + ")";
    }

    /**
     * The size must already be counted for config, otherwise num2 is null and unboxing it throws.
     * A count of 1 removes the size so ceilingKey no longer offers it; a count of 3 becomes 2.
     */
    public final void decrement(Integer num, Bitmap.Config config) {
        Map sizesFor = sizesFor(config);
        Integer num2 = (Integer) sizesFor.get(num);
        if (num2.intValue() == 1) {
            sizesFor.remove(num);
        } else {
            sizesFor.put(num, Integer.valueOf(num2.intValue() - 1));
        }
    }

    /**
     * Returns null when no group holds a bitmap for the chosen key; on a hit the bitmap is removed
     * from the pool and resized in place.
     */
    public final Bitmap get(int i, int i2, Bitmap.Config config) {
        int i3;
        int b = ThreadUtil.computeByteSize(i, i2, config);
        ObjectPools objectPools = this.keyPool;
        SizeKey sizeKey = (SizeKey) objectPools.pool.poll();
        if (sizeKey == null) {
            sizeKey = objectPools.newPoolEntry();
        }
        sizeKey.size = b;
        sizeKey.config = config;
        // configs whose cached bitmaps may be reused for the requested one
        Bitmap.Config[] configArr2;
        switch (config) {
            case ARGB_8888:
                configArr2 = BITMAP_CONFIGS;
                break;
            case RGB_565:
                configArr2 = RGB_565_CONFIGS;
                break;
            case ARGB_4444:
                configArr2 = ARGB_4444_CONFIGS;
                break;
            case ALPHA_8:
                configArr2 = ALPHA_8_CONFIGS;
                break;
            default:
                configArr2 = new Bitmap.Config[]{config};
                break;
        }
        int length = configArr2.length;
        int i4 = 0;
        while (true) {
            if (i4 >= length) {
                break;
            }
            Bitmap.Config config2 = configArr2[i4];
            // smallest cached size that fits, at most eight times the requested size
            Integer num = (Integer) sizesFor(config2).ceilingKey(Integer.valueOf(b));
            if (num == null || num.intValue() > b * 8) {
                i4++;
            } else {
                // The lookup key is replaced whenever the found size or config differs from the
                // request; a null config always triggers the swap. The original key goes back to
                // the pool.
                if (num.intValue() != b || config2 == null || !config2.equals(config)) {
                    objectPools.releaseEntry(sizeKey);
                    SizeKey sizeKey2 = (SizeKey) objectPools.pool.poll();
                    if (sizeKey2 == null) {
                        sizeKey2 = objectPools.newPoolEntry();
                    }
                    sizeKey2.size = num.intValue();
                    sizeKey2.config = config2;
                    sizeKey = sizeKey2;
                }
                break;
            }
        }
        LinkedEntryGroups linkedEntryGroups = this.groupedMap;
        LinkedEntry2 linkedEntry2 = (LinkedEntry2) ((HashMap) linkedEntryGroups.keyToEntry).get(sizeKey);
        // If no group exists yet, an empty one is created and registered, and the pop below yields
        // null.
        if (linkedEntry2 == null) {
            linkedEntry2 = new LinkedEntry2(sizeKey);
            ((HashMap) linkedEntryGroups.keyToEntry).put(sizeKey, linkedEntry2);
        } else {
            // The map already holds an equal key, so the freshly filled key is handed back through
            // offer().
            sizeKey.offer();
        }
        // The group is unlinked and reinserted directly after head, which marks it as the most
        // recently used.
        LinkedEntry2 linkedEntry22 = linkedEntry2.prev;
        linkedEntry22.next = linkedEntry2.next;
        linkedEntry2.next.prev = linkedEntry22;
        LinkedEntry2 linkedEntry24 = (LinkedEntry2) linkedEntryGroups.head;
        linkedEntry2.next = linkedEntry24.next;
        linkedEntry2.prev = linkedEntry24;
        linkedEntry24.next = linkedEntry2;
        linkedEntry2.next.prev = linkedEntry2;
        ArrayList arrayList = linkedEntry2.values;
        if (arrayList == null) {
            i3 = 0;
        } else {
            i3 = arrayList.size();
        }
        // The most recently added bitmap of the group is taken.
        Bitmap bitmap = i3 > 0 ? (Bitmap) linkedEntry2.values.remove(i3 - 1) : null;
        if (bitmap != null) {
            // The count is lowered using the bitmap's own size and config, the same values put
            // used when counting it, so sortedSizes stays in step with the group.
            decrement(Integer.valueOf(ThreadUtil.getBitmapByteSize(bitmap)), bitmap.getConfig());
            // reconfigure reuses the bitmap's memory for the requested width and height; a bitmap
            // with a null config is reconfigured as ARGB_8888.
            bitmap.reconfigure(i, i2, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    /**
     * Creates the TreeMap for a config on first use; HashMap accepts null, so null configs get
     * their own map.
     */
    public final NavigableMap sizesFor(Bitmap.Config config) {
        HashMap hashMap = this.sortedSizes;
        NavigableMap navigableMap = (NavigableMap) hashMap.get(config);
        if (navigableMap != null) {
            return navigableMap;
        }
        TreeMap treeMap = new TreeMap();
        hashMap.put(config, treeMap);
        return treeMap;
    }

    public final void put(Bitmap bitmap) {
        int c = ThreadUtil.getBitmapByteSize(bitmap);
        Bitmap.Config config = bitmap.getConfig();
        ObjectPools objectPools = this.keyPool;
        SizeKey sizeKey = (SizeKey) objectPools.pool.poll();
        if (sizeKey == null) {
            sizeKey = objectPools.newPoolEntry();
        }
        sizeKey.size = c;
        sizeKey.config = config;
        LinkedEntryGroups linkedEntryGroups = this.groupedMap;
        LinkedEntry2 linkedEntry2 = (LinkedEntry2) ((HashMap) linkedEntryGroups.keyToEntry).get(sizeKey);
        // A new group is linked just before head, the end opposite to where get moves the groups
        // it uses.
        if (linkedEntry2 == null) {
            linkedEntry2 = new LinkedEntry2(sizeKey);
            linkedEntry2.prev = linkedEntry2;
            LinkedEntry2 linkedEntry22 = (LinkedEntry2) linkedEntryGroups.head;
            linkedEntry2.prev = linkedEntry22.prev;
            linkedEntry2.next = linkedEntry22;
            linkedEntry22.prev = linkedEntry2;
            linkedEntry2.prev.next = linkedEntry2;
            ((HashMap) linkedEntryGroups.keyToEntry).put(sizeKey, linkedEntry2);
        } else {
            // An equal key is already stored in the map, so the new one is handed back through
            // offer().
            sizeKey.offer();
        }
        if (linkedEntry2.values == null) {
            linkedEntry2.values = new ArrayList();
        }
        linkedEntry2.values.add(bitmap);
        // Raises the count for this size: an absent size becomes 1, and a count of 2 becomes 3.
        Map sizesFor = sizesFor(bitmap.getConfig());
        Integer num = (Integer) sizesFor.get(Integer.valueOf(sizeKey.size));
        int i = 1;
        if (num != null) {
            i = 1 + num.intValue();
        }
        sizesFor.put(Integer.valueOf(sizeKey.size), Integer.valueOf(i));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SizeConfigStrategy{groupedMap=");
        sb.append(this.groupedMap);
        sb.append(", sortedSizes=(");
        HashMap hashMap = this.sortedSizes;
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            sb.append(entry.getKey());
            sb.append('[');
            sb.append(entry.getValue());
            sb.append("], ");
        }
        // Removes the trailing ", " left by the last entry; when the map is empty nothing was
        // appended, so there is nothing to remove.
        if (!hashMap.isEmpty()) {
            sb.replace(sb.length() - 2, sb.length(), "");
        }
        sb.append(")}");
        return sb.toString();
    }
}
