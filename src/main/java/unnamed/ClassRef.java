/*
 * Immutable pairing of a Class with the ClassCallback supplied alongside it.
 */
package unnamed;

public final class ClassRef {

    public final ClassCallback callback;
    public final Class type;

    public ClassRef(Class type, ClassCallback callback) {
        this.callback = callback;
        this.type = type;
    }
}
