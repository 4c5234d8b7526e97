/*
 * Immutable list backed by the first size slots of an array.
 */
package unnamed;

public final class RegularImmutableList extends AbstractImmutableList {

  public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

  /**
   * The array may be longer than size; only the slots below size belong to the list.
   */
  public final transient Object[] elements;
  public final transient int size;

  public RegularImmutableList(Object[] elements, int size) {
    this.elements = elements;
    this.size = size;
  }

  @Override
  public final boolean isPartialView() {
    return false;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final Object get(int index) {
    Dispatch.checkElementIndex(index, this.size);
    return this.elements[index];
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int internalArrayEnd() {
    return size;
  }

  @Override
  public final int copyIntoArray(int offset, Object[] dst) {
    Object[] objectArray = this.elements;
    int n = this.size;
    System.arraycopy(objectArray, 0, dst, offset, n);
    // Copies size elements into dst starting at offset and returns the next free index. For
    // example, offset 2 with size 3 returns 5.
    return offset + this.size;
  }
}
