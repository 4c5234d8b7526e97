/*
 * Mutable, serializable box for one object; toString gives the element's text, or "null" while the
 * box is empty.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectHolder implements Serializable
{
    public Object element;
    
    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
