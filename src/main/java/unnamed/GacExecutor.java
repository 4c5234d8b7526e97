/*
 * Holds one shared background executor, created once at class load: two threads from a
 * GAC_Executor-named factory over an unbounded queue.
 */
package unnamed;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class GacExecutor {

  public static final ExecutorService executor;

  static {
    NamedThreadFactory asyncThreadFactory = new NamedThreadFactory("GAC_Executor");
    ThreadPoolExecutor loadDefaultsExecutor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), asyncThreadFactory);
    // Idle core threads end after 60 seconds, so an unused pool holds no threads. The wrapper
    // blocks callers from reconfiguring the pool.
    loadDefaultsExecutor.allowCoreThreadTimeOut(true);
    executor = Executors.unconfigurableExecutorService(loadDefaultsExecutor);
  }
}
