/*
 * Callback that receives one data value; DataHolder delivers its data through it.
 */
package app.data;

/**
 * 数据消费者，用来消费数据
 */
@FunctionalInterface
public interface DataConsumer<T> {
    void accept(T data);
}
