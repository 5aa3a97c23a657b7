/*
 * Wraps one value with a DataState that marks it absent (NO_DATA), pending (UNEMPLOYED) or
 * delivered (EMPLOYED), and hands it to a single listener. setData stores a value as pending.
 * dispatch delivers whenever data exists. dispatchIfPending delivers only pending data, so a
 * listener attached later still gets it exactly once. Each delivery marks the state EMPLOYED.
 */
package app.data;

public class DataHolder<T> {
    public T data;
    public DataState state;
    public DataConsumer<T> listener;

    public DataHolder(T data, DataState state) {
        this.data = data;
        this.state = state;
    }

    public DataHolder(T data) {
        this(data, DataState.UNEMPLOYED);
    }

    public DataHolder() {
        this(null, DataState.NO_DATA);
    }

    /**
     * Setting a listener delivers nothing by itself; call dispatch or dispatchIfPending
     * afterwards.
     */
    public void setListener(DataConsumer<T> listener) {
        this.listener = listener;
    }

    /**
     * Throws only for NO_DATA; a pending or delivered null value is returned as null.
     */
    public T get() {
        if (!hasData()) {
            throw new IllegalStateException("try to fetch data when there is no data!");
        }
        return data;
    }

    public boolean hasData() {
        return state != DataState.NO_DATA;
    }

    public void dispatch() {
        if (hasData() && this.listener != null) {
            this.listener.accept(data);
            state = DataState.EMPLOYED;
        }
    }

    public void dispatchIfPending() {
        if (state == DataState.UNEMPLOYED && this.listener != null) {
            this.listener.accept(data);
            state = DataState.EMPLOYED;
        }
    }

    public void setData(T data, boolean dispatchNow) {
        this.data = data;
        this.state = DataState.UNEMPLOYED;
        if (dispatchNow) {
            dispatch();
        }
    }
}
