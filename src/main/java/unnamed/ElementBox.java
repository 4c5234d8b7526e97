/*
 * Mutable, serializable holder for one int, which toString prints as its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class ElementBox implements Serializable {
    public int element;

    public ElementBox() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
