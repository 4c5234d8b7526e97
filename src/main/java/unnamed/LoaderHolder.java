/*
 * Holds a zero DEFAULT constant, set in a static initializer that also fetches the class loader.
 */
package unnamed;

public abstract class LoaderHolder {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        LoaderHolder.class.getClassLoader();
    }
}
