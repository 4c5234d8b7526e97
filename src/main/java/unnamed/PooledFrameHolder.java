/*
 * FontRequestHolder subclass that shares one class-wide ObjectPool, built with argument 4.
 */
package unnamed;

public final class PooledFrameHolder extends FontRequestHolder {
    public static final ObjectPool POOL = new ObjectPool(4);

    public PooledFrameHolder(FontLoaderCore root) {
        super(root);
    }
}
