/*
 * Fixed collection that holds its elements in order in g and again in the open-addressed table h,
 * which contains searches. Size and hash code are supplied precomputed.
 */
package unnamed;

public final class YV extends kA {
    public static final YV l = new YV(0, 0, 0, new Object[0], null);
    public final transient Object[] g;
    public final transient Object[] h;
    public final transient int i;
    public final transient int j;
    public final transient int k;

    public YV(int hashCode, int mask, int size, Object[] elements, Object[] table) {
        this.g = elements;
        this.h = table;
        this.i = mask;
        this.j = hashCode;
        this.k = size;
    }

    @Override
    public final Zz q() {
        Object[] elements = this.g;
        return Zz.n(this.k, elements);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj == null) {
            return false;
        }
        Object[] table = this.h;
        if (table == null) {
            return false;
        }
        // Probing steps one slot at a time and wraps around through the mask: with mask 7 and a
        // spread hash of 13, it tries slots 5, 6, 7 and then 0. The table needs at least one null
        // slot, or the loop never ends for a missing element.
        int hash = FileSizeUtils.spreadHash(obj.hashCode());
        // open addressing: probe slots until a match or an empty slot
        while (true) {
            int index = this.i & hash;
            Object candidate = table[index];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            hash = index + 1;
        }
    }

    @Override
    public final int h(int i, Object[] objArr) {
        Object[] elements = this.g;
        int count = this.k;
        // Copies the first k elements into objArr starting at i and returns the next free index.
        // For example, i 2 and k 3 fill slots 2 to 4 and return 5.
        System.arraycopy(elements, 0, objArr, i, count);
        return i + count;
    }

    @Override
    public final int hashCode() {
        return this.j;
    }

    @Override
    public final Object[] i() {
        // Returns the backing array itself, so callers share it.
        return this.g;
    }

    @Override
    public final int j() {
        return this.k;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final w80 m_3() {
        return g().listIterator(0);
    }

    @Override
    public final int size() {
        return this.k;
    }
}
