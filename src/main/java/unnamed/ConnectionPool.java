/*
 * Tracks pooled connections and decides when idle ones are evicted. cleanup walks every connection
 * under the pool lock, prunes allocation references that were garbage-collected, and counts in-use
 * and idle connections. It then either evicts the longest-idle connection or returns how many
 * nanoseconds to wait before the next run. A return of -1 means no connections remain, and it also
 * clears cleanupRunning. An evicted connection's socket is closed outside the lock. The defaults
 * allow 5 idle connections kept alive for 5 minutes.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConnectionPool {
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("OkHttp ConnectionPool", true));
    public final DelayedRunnable cleanupRunnable;
    public boolean cleanupRunning;
    public final ArrayDeque connections;
    public final long keepAliveNanos;
    public final int maxIdleConnections;
    public final DispatchWrapper routeDatabase;

    public ConnectionPool() {
        TimeUnit unit = TimeUnit.MINUTES;
        int maxIdleConnections = 5;
        this.cleanupRunnable = new DelayedRunnable(10, this);
        this.connections = new ArrayDeque();
        this.routeDatabase = new DispatchWrapper(13);
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = unit.toNanos(5);
    }

    /**
     * Returns the number of live allocations left. A cleared reference means its holder was
     * dropped without releasing the connection, so it is logged as a leak and the connection is
     * barred from new streams.
     */
    public final int pruneAllocations(PooledConnection connection, long j) {
        ArrayList arrayList = connection.allocations;
        int i = 0;
        while (i < arrayList.size()) {
            Reference reference = (Reference) arrayList.get(i);
            if (reference.get() != null) {
                i++;
            } else {
                Callback.current.log(5, "A connection to " + connection.route.address.url + " was leaked. Did you forget to close a response body?", null);
                arrayList.remove(i);
                connection.noNewStreams = true;
                if (arrayList.isEmpty()) {
                    // Backdating the idle time by the keep-alive period makes the connection
                    // exceed the keep-alive limit in the same cleanup pass.
                    connection.idleAtNanos = j - this.keepAliveNanos;
                    return 0;
                }
            }
        }
        return arrayList.size();
    }

    public final long cleanup(long j) {
        PooledConnection evicted;
        synchronized (this) {
            long j2 = Long.MIN_VALUE;
            PooledConnection longestIdle = null;
            int i = 0;
            int i2 = 0;
            for (PooledConnection connection : (ArrayDeque<PooledConnection>) this.connections) {
                if (pruneAllocations(connection, j) > 0) {
                    i2++;
                } else {
                    i++;
                    long j3 = j - connection.idleAtNanos;
                    if (j3 > j2) {
                        longestIdle = connection;
                        j2 = j3;
                    }
                }
            }
            long j4 = this.keepAliveNanos;
            // Example with a 5 minute keep-alive: one connection idle for 2 minutes, within the
            // idle limit, returns 3 minutes in nanoseconds. Only busy connections returns the full
            // 5 minutes. Exceeding either limit evicts the longest-idle connection and returns 0.
            if (j2 < j4 && i <= this.maxIdleConnections) {
                if (i > 0) {
                    return j4 - j2;
                }
                if (i2 > 0) {
                    return j4;
                }
                this.cleanupRunning = false;
                return -1L;
            }
            this.connections.remove(longestIdle);
            evicted = longestIdle;
        }
        TaskUtils.closeQuietly(evicted.socket);
        return 0L;
    }
}
