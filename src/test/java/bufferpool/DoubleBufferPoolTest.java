/*
 * Checks how a double-buffer pool hands buffers from one producer to one consumer, and that a
 * bounded pool's acquire keeps waiting for a buffer. The producer obtains a buffer and swaps it in
 * as pending. The consumer takes the pending one, after which there is none until the next swap. A
 * pending buffer replaced before it is read goes back to the pool.
 */
package bufferpool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;

public class DoubleBufferPoolTest {

    @Test
    public void producerHandsEachFreshBufferToConsumer() {
        DoubleBufferPool pool = new DoubleBufferPool(2, 4);
        // Nothing has been swapped in yet, so there is no pending buffer.
        assertNull(pool.getPendingBuffer());
        byte[] first = pool.obtainBuffer();
        pool.swapBuffer(first);
        assertSame(first, pool.getPendingBuffer());
        // A pending buffer is handed out once; a second read finds none.
        assertNull(pool.getPendingBuffer());

        // Two writes after a read: the newest one waits for the consumer.
        pool.swapBuffer(pool.obtainBuffer());
        byte[] newest = pool.obtainBuffer();
        pool.swapBuffer(newest);
        assertTrue(pool.hasPending());
        assertSame(newest, pool.getPendingBuffer());
    }

    @Test
    public void unreadBufferGoesBackToThePool() {
        DoubleBufferPool pool = new DoubleBufferPool(2, 4);
        byte[] unread = pool.obtainBuffer();
        pool.swapBuffer(unread);
        pool.swapBuffer(pool.obtainBuffer());
        // The replaced buffer that was never read is the next one obtainBuffer hands out.
        assertSame(unread, pool.obtainBuffer());
    }

    @Test
    public void acquireWaitsItsTimeoutInMilliseconds() throws Exception {
        BoundedPool<byte[]> pool = new BoundedPool<>(2, 2000, 2);
        pool.release(new byte[1]);
        // The queue's private takeLock is read by reflection so the test can hold it and stop the
        // consumer at a chosen point inside the queue.
        Field f = pool.queue.getClass().getDeclaredField("takeLock");
        f.setAccessible(true);
        ReentrantLock takeLock = (ReentrantLock) f.get(pool.queue);
        byte[][] got = new byte[1][];
        takeLock.lock();
        Thread consumer = new Thread(() -> got[0] = pool.acquire());
        consumer.start();
        // With the lock held, the consumer's acquire blocks on it; hasQueuedThreads reports when
        // it has reached that point.
        while (!takeLock.hasQueuedThreads()) {
            Thread.sleep(1);
        }
        // Another consumer took the only buffer after this one saw it: it must wait for the next.
        pool.queue.poll();
        takeLock.unlock();
        // The consumer now waits on an empty queue; the buffer released 100 ms later must be the
        // one it receives.
        Thread.sleep(100);
        byte[] next = new byte[1];
        pool.release(next);
        // The 5 s cap on join keeps a stuck acquire from hanging the run; a thread still alive
        // means acquire never returned.
        consumer.join(5000);
        assertFalse(consumer.isAlive());
        assertSame(next, got[0]);
    }
}
