/*
 * Shared do-nothing handle: dispose has no effect, getParent gives null and childCancelled gives
 * false, with one reusable instance kept in INSTANCE.
 */
package unnamed;

public final class NonDisposableHandle implements DisposableHandle, ChildJobLink
{
    public static final NonDisposableHandle INSTANCE;
    
    static {
        INSTANCE = new NonDisposableHandle();
    }
    
    @Override
    public final void dispose() {
    }
    
    @Override
    public final JobParent getParent() {
        return null;
    }
    
    @Override
    public final boolean childCancelled(final Throwable cause) {
        return false;
    }
    
    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
