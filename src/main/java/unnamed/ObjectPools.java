/*
 * Keeps one deque of reusable objects whose kind depends on which obtain and release methods are
 * used. Buffer methods lock on the deque, while job methods lock on this instance. Release methods
 * cap the pool at 10 buffers or 20 entries, and jobs are not capped.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

public final class ObjectPools {
    public final ArrayDeque pool;

    /**
     * Type only sets initial capacity: 1 gives 0, 2 gives 20, and any other value uses the deque
     * default.
     */
    public ObjectPools(int type) {
        switch (type) {
            case 1:
                char[] chars1 = CharTables.CHARS;
                this.pool = new ArrayDeque<>(0);
                return;
            case 2:
                char[] chars2 = CharTables.CHARS;
                this.pool = new ArrayDeque<>(20);
                return;
            default:
                this.pool = new ArrayDeque<>();
                return;
        }
    }

    public PoolEntry newPoolEntry() {
        return new PoolEntry(this);
    }

    public ReusableBuffer obtainBuffer() {
        ReusableBuffer buffer;
        synchronized (pool) {
            buffer = (ReusableBuffer) pool.poll();
        }

        // Empty pool means a fresh buffer, so callers always get a non-null result.
        if (buffer == null) {
            buffer = new ReusableBuffer();
        }
        return buffer;
    }

    public synchronized DecodeJob obtainJob(DecodeOptions options) {
        DecodeJob job = (DecodeJob) pool.poll();
        if (job == null) {
            job = new DecodeJob(options);
        }
        return job;
    }

    public void releaseBuffer(ReusableBuffer buffer) {
        synchronized (pool) {
            // Once 10 buffers are held, further releases are dropped and left to garbage
            // collection.
            if (pool.size() < 10) {
                pool.offer(buffer);
            }
        }
    }

    public void releaseEntry(PoolEntry entry) {
        if (pool.size() < 20) {
            pool.offer(entry);
        }
    }

    public synchronized void releaseJob(DecodeJob job) {
        // References are cleared before pooling, so a job reused by obtainJob carries nothing from
        // its previous use.
        job.source = null;
        job.target = null;
        job.listener = null;
        Bitmap bitmap = job.bitmap;
        if (bitmap != null) {
            // Recycle the bitmap unless the pool takes it back for reuse
            if (!job.provider.bitmapPool.tryReuse(bitmap)) {
                bitmap.recycle();
            }
        }
        job.bitmap = null;
        job.data = null;
        // The job is returned to the pool whether its bitmap was reused or recycled.
        pool.offer(job);
    }
}
