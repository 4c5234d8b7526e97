/*
 * Immutable pairing of a Class with an int index.
 */
package unnamed;

public final class ClassRef2 {
    public final int index;
    public final Class clazz;

    public ClassRef2(Class cls, int index) {
        this.index = index;
        this.clazz = cls;
    }
}
