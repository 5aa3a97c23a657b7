/*
 * Object pool backed by a capacity-bounded blocking queue, implementing the androidx Pools.Pool
 * contract. acquire hands back a pooled instance or null. release returns an instance to the queue
 * after a by-reference check that it is not already there. Both wait only a few milliseconds.
 */
package bufferpool;

import androidx.core.util.Pools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BoundedPool<T> implements Pools.Pool<T> {
    /**
     * Both defaults are in milliseconds, the unit used by acquire and release.
     */
    public static final int DEFAULT_ACQUIRE_TIMEOUT = 3;
    public static final int DEFAULT_RELEASE_TIMEOUT = 2;
    public int acquireTimeout;
    public int releaseTimeout;
    public final LinkedBlockingQueue<T> queue;

    public BoundedPool(int maxPoolSize) {
        this(maxPoolSize, DEFAULT_ACQUIRE_TIMEOUT, DEFAULT_RELEASE_TIMEOUT);
    }

    public BoundedPool(int maxPoolSize, int acquireTimeout, int releaseTimeout) {
        this.queue = new LinkedBlockingQueue<T>(maxPoolSize);
        this.acquireTimeout = acquireTimeout;
        this.releaseTimeout = releaseTimeout;
    }

    @Override
    public T acquire() {
        // The size check skips polling when the queue looks empty. If another thread drains it in
        // between, poll waits up to acquireTimeout ms and then returns null; an interrupt also
        // yields null.
        if (this.queue.size() > 0) {
            try {
                return this.queue.poll(this.acquireTimeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        if (isPooled(instance)) {
            return false;
        }
        try {
            // The result of offer is not used. If the queue stays full for releaseTimeout ms the
            // instance is not stored, yet true is returned.
            this.queue.offer(instance, this.releaseTimeout, TimeUnit.MILLISECONDS);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    public void clear() {
        this.queue.clear();
    }

    // 按引用判断是否已在池中
    public final boolean isPooled(T buffer) {
        // An equal but distinct object is not found by this check; the scan makes one comparison
        // per pooled item.
        for (T e : this.queue) {
            if (e == buffer) {
                return true;
            }
        }
        return false;
    }
}
