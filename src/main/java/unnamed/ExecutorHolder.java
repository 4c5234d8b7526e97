/*
 * Holds shared network and disk pools, each built with argument 2, created once when the class
 * loads.
 */
package unnamed;

public abstract class ExecutorHolder {
    public static final NetworkThreadPool networkExecutor = new NetworkThreadPool(2);
    public static final DiskThreadPool diskExecutor = new DiskThreadPool(2);
}
