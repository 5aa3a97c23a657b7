/*
 * Hands the newest byte buffer from a writer to a reader through two slots, returning buffers the
 * reader never picked up to a pool. The writer calls obtainBuffer, fills the buffer, then calls
 * swapBuffer, which makes it the active slot. swapBuffer also releases the previous slot's data to
 * the pool unless a reader had already taken it. The reader calls takeSnapshot or
 * getPendingBuffer, and recycle returns a consumed buffer for reuse.
 */
package bufferpool;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 双缓冲：最新写入的数据放在activeSlot，未被读取的旧数据回收到池中
 */
public class DoubleBufferPool {

    public final BoundedPool<byte[]> pool;
    public int bufferSize;
    public BufferSlot activeSlot;
    public BufferSlot spareSlot;

    public DoubleBufferPool(int bufferPoolSize, int bufferSize) {
        this.pool = new BoundedPool<>(bufferPoolSize);
        this.bufferSize = bufferSize;
        activeSlot = new BufferSlot();
        spareSlot = new BufferSlot();
    }

    public byte[] takeSnapshot() {
        return activeSlot.acquireData();
    }

    public byte[] obtainBuffer() {
        byte[] buffer = this.pool.acquire();
        if (buffer == null) {
            // When the pool is empty a fresh buffer of bufferSize is allocated. Pooled buffers are
            // handed back as they are, without clearing.
            return new byte[this.bufferSize];
        }
        return buffer;
    }

    public void swapBuffer(byte[] buffer) {
        // The new buffer becomes active before the old slot is released. The old slot then serves
        // as the spare for the next swap.
        BufferSlot oldSlot = this.activeSlot;
        this.spareSlot.setData(buffer);
        this.activeSlot = this.spareSlot;
        // Data a reader has already acquired is left with the reader and not pooled.
        oldSlot.releaseData(this.pool);
        this.spareSlot = oldSlot;
    }

    public void clear() {
        this.pool.clear();
    }

    public byte[] getPendingBuffer() {
        return hasPending() ? takeSnapshot() : null;
    }

    public boolean hasPending() {
        // True while the active slot holds data that has not been read yet.
        return this.activeSlot.isReusable();
    }

    public void recycle(byte[] buffer) {
        this.pool.release(buffer);
    }

    public class BufferSlot {

        /**
         * Set to 1 once a reader takes the data; reset to 0 when setData stores new data.
         */
        public int acquired;

        public byte[] data;

        public Lock lock = new ReentrantLock(false);

        /**
         * Marks the slot as read under the same lock releaseData uses, so a release running
         * concurrently sees the flag and does not pool this buffer.
         */
        public byte[] acquireData() {
            this.lock.lock();
            this.acquired = 1;
            byte[] ret = this.data;
            this.lock.unlock();
            return ret;
        }

        public void releaseData(BoundedPool<byte[]> pool) {
            this.lock.lock();
            if (isReusable()) {
                pool.release(this.data);
            }
            this.lock.unlock();
        }

        public void setData(byte[] data) {
            this.acquired = 0;
            this.data = data;
        }

        /**
         * True only when data is stored and no reader has acquired it yet.
         */
        public boolean isReusable() {
            return this.acquired < 1 && this.data != null;
        }
    }
}
