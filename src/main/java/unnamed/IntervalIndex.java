/*
 * Abstract index over the positions firstIndex through lastIndex; subclasses supply seek, search,
 * removal and node lookup. The reversed flag swaps which end the final helpers start from. The
 * offset shifts the index tested by the contains checks.
 */
package unnamed;

public abstract class IntervalIndex {
    public RenderEffectBlur[] buckets;
    public int bucketCount;
    public boolean reversed;
    /**
     * firstIndex and lastIndex are -1 while the range is empty; the helpers below test lastIndex <
     * 0 for that.
     */
    public int firstIndex = -1;
    public int lastIndex = -1;
    public int anchor = -1;
    public int offset;
    public NativeImpl cursor;
    public final Object[] tempArgs = new Object[1];

    /**
     * Seeks from the extreme value on the start side: Integer.MIN_VALUE normally,
     * Integer.MAX_VALUE when reversed.
     */
    public final boolean seekStart() {
        return seek(reversed ? Integer.MAX_VALUE : Integer.MIN_VALUE, true);
    }

    public abstract boolean seek(int i, boolean z);

    public abstract ItemLocation getNode(int i);

    public abstract int search(boolean z, int i, int[] nArr);

    public abstract int searchReverse(boolean z, int i, int[] nArr);

    /**
     * When reversed the ends swap: findLast searches from firstIndex and findFirst from lastIndex.
     */
    public final int findLast(boolean z, int[] nArr) {
        return search(z, this.reversed ? this.firstIndex : this.lastIndex, nArr);
    }

    public final int findFirst(boolean z, int[] nArr) {
        return searchReverse(z, this.reversed ? this.lastIndex : this.firstIndex, nArr);
    }

    /**
     * An empty range answers false. For example, not reversed with offset 2 and index 10, it is
     * true when findLast returns at least 8.
     */
    public final boolean containsForward(int index) {
        if (this.lastIndex < 0) {
            return false;
        }
        if (this.reversed) {
            return findFirst(true, null) <= this.offset + index;
        } else {
            return findLast(false, null) >= index - this.offset;
        }
    }

    public final boolean containsBackward(int index) {
        if (this.lastIndex < 0) {
            return false;
        }
        if (this.reversed) {
            return findLast(false, null) >= index - this.offset;
        } else {
            return findFirst(true, null) <= this.offset + index;
        }
    }

    /**
     * Drops positions at or after i. With range 3..9 and i = 5, lastIndex becomes 4. With i = 3,
     * lastIndex 2 falls below firstIndex, so both reset to -1 and anchor becomes 3.
     */
    public void trimRange(int i) {
        if (i < 0 || this.lastIndex < 0) {
            return;
        }
        if (this.lastIndex >= i) {
            this.lastIndex = i - 1;
        }
        if (this.lastIndex < this.firstIndex) {
            this.lastIndex = -1;
            this.firstIndex = -1;
        }
        if (this.firstIndex < 0) {
            this.anchor = i;
        }
    }

    public void onSegmentChanged(int position, int oldL, PrefetchRegistry end) {
    }

    public abstract boolean removeAt(int i, boolean update);

    public final void setCapacity(int i) {
        // A non-positive count throws; the same count keeps the existing buckets and their
        // contents.
        if (i <= 0) {
            throw new IllegalArgumentException();
        }

        if (this.bucketCount != i) {
            this.bucketCount = i;
            this.buckets = new RenderEffectBlur[this.bucketCount];

            for (int i2 = 0; i2 < this.bucketCount; i2++) {
                RenderEffectBlur bucket = new RenderEffectBlur();
                // capacity rounded to a power of two
                int capacity = 8;
                if (Integer.bitCount(8) != 1) {
                    capacity = Integer.highestOneBit(7) << 1;
                }
                // Since 8 already has one set bit, capacity stays 8 and capacityBitmask becomes 7.
                bucket.capacityBitmask = capacity - 1;
                bucket.elements = new int[capacity];
                this.buckets[i2] = bucket;
            }
        }
    }

    public abstract RenderEffectBlur[] getBuckets(int i, int i2);
}
