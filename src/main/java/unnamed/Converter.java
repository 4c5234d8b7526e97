/*
 * Single-method callback that turns an Xu value into some object.
 */
package unnamed;

public interface Converter {
    Object convert(Xu v);
}
