/*
 * Read-only iterator over either a ValueSequence (kind 0, read through byteAt) or a ByteSequence
 * (kind 1, read straight from its bytes array). The size is captured at construction and bounds
 * every read, and remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator {
    public final int kind;
    public final Object source;
    public int index;
    public final int size;

    /**
     * The constructor used fixes the kind, so the cast in next always matches the stored source.
     */
    public SequenceIterator(ByteSequence byteSequence) {
        this.kind = 1;
        this.source = byteSequence;
        this.index = 0;
        this.size = byteSequence.size();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return this.index < this.size;
            default:
                return this.index < this.size;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (kind) {
            case 0:
                int i = this.index;
                // The index advances only when an element exists, so calling next past the end
                // keeps throwing NoSuchElementException without moving the index.
                if (i < this.size) {
                    this.index = i + 1;
                    return ((ValueSequence) this.source).byteAt(i);
                }
                throw new NoSuchElementException();
            default:
                int i2 = this.index;
                if (i2 < this.size) {
                    this.index = i2 + 1;
                    // Elements come back boxed as objects because the iterator is raw.
                    return ((ByteSequence) this.source).bytes[i2];
                }
                throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public SequenceIterator(ValueSequence valueSequence) {
        this.kind = 0;
        this.source = valueSequence;
        this.index = 0;
        this.size = valueSequence.size();
    }
}
