/*
 * Mutable pair of a value and its ValueMeta; both are null until assigned.
 */
package unnamed;

public final class ValueHolder {
    public ValueMeta meta;
    public Object value;
}
