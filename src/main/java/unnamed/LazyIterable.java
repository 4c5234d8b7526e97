/*
 * Iterable chosen by kind. Kind 0 builds a new NestedEntryIterator over this object on each call.
 * Every other kind casts the stored source to an Iterator and returns that same instance every
 * time, so such a source must already be an Iterator.
 */
package unnamed;

import java.util.Iterator;

public final class LazyIterable implements IteratorSource
{
    public final Object source;
    public final int kind;

    public LazyIterable(final int kind, final Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        Iterator o = null;
        switch (this.kind) {
            default: {
                o = (Iterator)this.source;
                break;
            }
            case 0: {
                o = new NestedEntryIterator(this);
                break;
            }
        }
        return o;
    }
}
