/*
 * Abstract list base that adds the RandomAccess marker and ListContract to BaseList.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBaseList extends BaseList implements RandomAccess, ListContract {}
