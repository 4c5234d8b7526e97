/*
 * Index-addressed slots backed by an AtomicReferenceArray that is replaced by a larger copy when a
 * write goes past its end. Reads past the end return null instead of throwing, and size() reports
 * capacity, not filled slots.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableAtomicArray {

    private volatile AtomicReferenceArray<Object> array;

    public GrowableAtomicArray(int capacity) {
        array = new AtomicReferenceArray<Object>(capacity);
    }

    public int size() {
        return array.length();
    }

    public Object get(int index) {
        final AtomicReferenceArray<Object> a = array;
        return index < a.length() ? a.get(index) : null;
    }

    public void set(int index, ArrayElement ioBuffer) {
        final AtomicReferenceArray<Object> a = array;
        final int n = a.length();

        // fast
        if (index < n) {
            a.set(index, ioBuffer);
            return;
        }

        // slow: copy into a larger array
        final int m = n << 1;
        // The new length is double the old one, or index + 1 if that is larger; writing index 9
        // into length 4 gives max(8, 10) = 10.
        final AtomicReferenceArray<Object> b = new AtomicReferenceArray<Object>(index + 1 < m ? m : index + 1);
        for (int i = 0; i < n; ++i) {
            b.set(i, a.get(i));
        }
        b.set(index, ioBuffer);
        array = b;
    }
}
