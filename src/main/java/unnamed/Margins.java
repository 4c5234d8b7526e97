/*
 * Plain mutable holder of four public int edge values, zero until set.
 */
package unnamed;

public final class Margins {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
