/*
 * Exposes one int constant, DEFAULT_VALUE, which is assigned 0 when the class initializes.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        Math.pow(10.0, 6.0);
    }
}
