/*
 * Wraps ObjectPool2 so acquire and release each run while holding one shared lock object, letting
 * threads use the pool one call at a time.
 */
package unnamed;

public final class SynchronizedObjectPool extends ObjectPool2 {
  public final Object lock = new Object();

  public SynchronizedObjectPool(int maxPools){
    super(maxPools);
  }

  @Override
  public final Object acquire() {
    synchronized (this.lock) {
      return super.acquire();
    }
  }

  @Override
  public final boolean release(final Object instance) {
    synchronized (this.lock) {
      return super.release(instance);
    }
  }
}
