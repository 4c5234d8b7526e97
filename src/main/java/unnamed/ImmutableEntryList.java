/*
 * Read-only list view over every second slot of a shared array, starting at offset; the array is
 * stored, not copied.
 */
package unnamed;

public final class ImmutableEntryList extends AbstractImmutableList {

    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableEntryList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        ModelBase.checkElementIndex(index, this.length);
        // Element i sits at slot offset + 2i, so offset 1 and index 2 read slot 5.
        Object obj = this.elements[(index * 2) + this.offset];
        return obj;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
